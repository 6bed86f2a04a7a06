package app.accesslog;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import date.DateParts;

import executors.AppExecutors;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import pt.fenbevio.grid.data.model.AccessLog;

import app.repository.GridRepository;

import resource.Resource;

import rx.CompositeDisposable;
import rx.Disposable;

import rxandroid.AndroidSchedulers;

import app.schedulers.Schedulers;

import app.util.DateUtil;

/**
 * Holds the loaded logs, the set of days that have logs, and the load state for the access log
 * screen.
 */
public class AccessLogViewModel extends ViewModel {
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Cache of the last full load; day filtering reads only this list, never the repository.
     */
    private List<AccessLog> accessLogs = new ArrayList<>();

    private MutableLiveData<Resource> stateLiveData = new MutableLiveData<>();
    private MutableLiveData<List<AccessLog>> logsLiveData = new MutableLiveData<>();
    private MutableLiveData<Set<DateParts>> datesLiveData = new MutableLiveData<>();

    private GridRepository repository;
    private Executor executor;

    public AccessLogViewModel() {
        this.repository = GridRepository.getInstance();
        this.executor = AppExecutors.getInstance().getIoExecutor();
    }

    public MutableLiveData<Set<DateParts>> getDates() {
        return datesLiveData;
    }

    public MutableLiveData<List<AccessLog>> getLogs() {
        return logsLiveData;
    }

    public MutableLiveData<Resource> getState() {
        return stateLiveData;
    }

    /**
     * Runs on the IO executor, so results are posted with j rather than set directly.
     */
    private void loadLogsForDate(DateParts date) {
        List<AccessLog> list = new ArrayList<>();
        Calendar today = DateUtil.toCalendar(date);
        for (AccessLog log : accessLogs) {
            if (DateUtil.isSameDayAsString(today, log.getDate())) {
                list.add(log);
            }
        }

        logsLiveData.j(list);
        // An empty day reports EMPTY instead of SUCCESS so the view can show a placeholder.
        stateLiveData.j(list.isEmpty() ? Resource.EMPTY : Resource.SUCCESS);
    }

    public void loadLogs(Date date) {
        // Dates are collected off the main thread, then results are delivered on the main thread.
        disposables.a(repository.getAccessLogs(date)
                .j(Schedulers.getComputationScheduler())
                .c(this::onLoadError)
                .f(AndroidSchedulers.mainThread())
                .e(AccessLogViewModel::collectDates)
                .h(this::onLogsLoaded, this::onFailure));
    }

    /**
     * Called on subscribe, marking the state as loading before the request runs.
     */
    private void onLoadError(Disposable d) {
        stateLiveData.j(Resource.LOADING);
    }

    private static Pair<List<AccessLog>, Set<DateParts>> collectDates(List<AccessLog> logs) {
        Set<DateParts> dates = new HashSet<>();
        for (AccessLog log : logs) {
            DateParts date = DateUtil.parseDateParts(log.getDate());
            // Entries whose date cannot be parsed are skipped; duplicates collapse in the set.
            if (date != null) {
                dates.add(date);
            }
        }

        return new Pair<>(logs, dates);
    }

    private void onLogsLoaded(Pair<List<AccessLog>, Set<DateParts>> pair) {
        // Dates are published before the logs so the calendar marks match the list.
        datesLiveData.j(pair.second);

        // Replaces the cache, so day filtering afterwards uses the newest month.
        accessLogs = pair.first;
        logsLiveData.j(accessLogs);

        stateLiveData.j(Resource.SUCCESS);
    }

    private void onFailure(Throwable t) {
        stateLiveData.j(Resource.error(t));
    }

    public void loadDay(DateParts date) {
        executor.execute(() -> loadLogsForDate(date));
    }

    @Override
    protected void j() {
        super.j();

        // Clears cached data and disposes pending loads so no result arrives after the model is
        // cleared.
        accessLogs.clear();
        logsLiveData.j(new ArrayList<>());

        disposables.d();
    }
}
