package app.accesslog;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import app.executors.AppExecutors;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import pt.fenbevio.grid.data.model.AccessLog;

import app.repository.GridRepository;

import data.Resource;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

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
    private MutableLiveData<Set<CalendarDay>> datesLiveData = new MutableLiveData<>();

    private GridRepository repository;
    private Executor executor;

    public AccessLogViewModel() {
        this.repository = GridRepository.getInstance();
        this.executor = AppExecutors.getInstance().getIoExecutor();
    }

    public MutableLiveData<Set<CalendarDay>> getDates() {
        return datesLiveData;
    }

    public MutableLiveData<List<AccessLog>> getLogs() {
        return logsLiveData;
    }

    public MutableLiveData<Resource> getState() {
        return stateLiveData;
    }

    /**
     * Runs on the IO executor, so results are posted with postValue rather than set directly.
     */
    private void loadLogsForDate(CalendarDay date) {
        List<AccessLog> list = new ArrayList<>();
        Calendar today = DateUtil.toCalendar(date);
        for (AccessLog log : accessLogs) {
            if (DateUtil.isSameDayAsString(today, log.getDate())) {
                list.add(log);
            }
        }

        logsLiveData.postValue(list);
        // An empty day reports EMPTY instead of SUCCESS so the view can show a placeholder.
        stateLiveData.postValue(list.isEmpty() ? Resource.EMPTY : Resource.SUCCESS);
    }

    public void loadLogs(Date date) {
        // Dates are collected off the main thread, then results are delivered on the main thread.
        // Month loads are the only subscriptions held here, so a newer month disposes of the older.
        disposables.clear();
        disposables.add(repository.getAccessLogs(date)
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe(this::onLoading)
                .observeOn(AndroidSchedulers.mainThread())
                .map(AccessLogViewModel::collectDates)
                .subscribe(this::onLogsLoaded, this::onFailure));
    }

    /**
     * Called on subscribe, marking the state as loading before the request runs.
     */
    private void onLoading(Disposable d) {
        stateLiveData.postValue(Resource.LOADING);
    }

    private static Pair<List<AccessLog>, Set<CalendarDay>> collectDates(List<AccessLog> logs) {
        Set<CalendarDay> dates = new HashSet<>();
        for (AccessLog log : logs) {
            CalendarDay date = DateUtil.parseDateParts(log.getDate());
            // Entries whose date cannot be parsed are skipped; duplicates collapse in the set.
            if (date != null) {
                dates.add(date);
            }
        }

        return new Pair<>(logs, dates);
    }

    private void onLogsLoaded(Pair<List<AccessLog>, Set<CalendarDay>> pair) {
        // Dates are published before the logs so the calendar marks match the list.
        datesLiveData.postValue(pair.second);

        // Replaces the cache, so day filtering afterwards uses the newest month.
        accessLogs = pair.first;
        logsLiveData.postValue(accessLogs);

        stateLiveData.postValue(Resource.SUCCESS);
    }

    private void onFailure(Throwable t) {
        stateLiveData.postValue(Resource.error(t));
    }

    public void loadDay(CalendarDay date) {
        executor.execute(() -> loadLogsForDate(date));
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Clears cached data and disposes pending loads so no result arrives after the model is
        // cleared.
        // A new list, not clear(): a day filter may still be reading the old one on the IO executor.
        accessLogs = new ArrayList<>();
        logsLiveData.postValue(new ArrayList<>());

        disposables.dispose();
    }
}
