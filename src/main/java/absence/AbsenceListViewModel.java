/*
 * Holds one month of absences and exposes them to the screen as LiveData, together with the days
 * that have absences and a load state. A month load replaces the cached list and posts both the
 * list and the marked days. A day selection then filters that cached list on the IO executor and
 * posts only the matches. The cache is left intact, so later day picks still see the whole month.
 */
package absence;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.executors.AppExecutors;
import app.repository.GridRepository;
import data.Resource;
import io.reactivex.schedulers.Schedulers;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import app.util.DateUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import pt.fenbevio.grid.data.model.Absence;

public class AbsenceListViewModel extends ViewModel {

    /**
     * Holds the current month subscription, which is cleared on each new month load and when the
     * view model is cleared.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private GridRepository repository = GridRepository.getInstance();
    private Executor executor = AppExecutors.getInstance().getIoExecutor();
    /**
     * Cache of the last loaded month, read by day filtering; it stays empty until the first load
     * completes.
     */
    private List<Absence> absences = new ArrayList<>();
    private MutableLiveData<List<Absence>> absencesLiveData = new MutableLiveData<>();
    private MutableLiveData<Set<CalendarDay>> markedDaysLiveData = new MutableLiveData<>();
    private MutableLiveData<Resource> loadStateLiveData = new MutableLiveData<>();



    @Override
    protected void onCleared() {
        disposables.clear();

        super.onCleared();
    }

    /**
     * Runs on the IO executor, hence postValue. An empty match posts EMPTY, otherwise SUCCESS, so
     * the state follows the filtered day rather than the month.
     */
    private void filterAbsencesByDay(CalendarDay date) {
        List<Absence> dayAbsences = new ArrayList<>();
        Calendar calendar = DateUtil.toCalendar(date);

        for (Absence absence : absences) {
            if (DateUtil.isSameDayAsString(calendar, absence.getDia())) {
                dayAbsences.add(absence);
            }
        }

        absencesLiveData.postValue(dayAbsences);
        loadStateLiveData.postValue(dayAbsences.isEmpty() ? Resource.EMPTY : Resource.SUCCESS);
    }

    private void onLoading(Disposable d) {
        loadStateLiveData.postValue(Resource.LOADING);
    }

    /**
     * Days whose string does not parse are left out of the marked set but stay in the list.
     * Several absences on one day yield one mark, because the set drops duplicates.
     */
    private static Pair<List<Absence>, Set<CalendarDay>> toPairWithDays(List<Absence> absences) {
        Set<CalendarDay> markedDays = new HashSet<>();

        for (Absence absence : absences) {
            CalendarDay dateParts = DateUtil.parseDateParts(absence.getDia());

            if (dateParts != null) {
                markedDays.add(dateParts);
            }
        }

        return new Pair<>(absences, markedDays);
    }

    private void onLoaded(Pair<List<Absence>, Set<CalendarDay>> pair) {
        // Because the cache is replaced only here, a day filter issued before a load completes
        // works on the previous month's list.
        absences = pair.first;

        absencesLiveData.postValue(absences);
        markedDaysLiveData.postValue(pair.second);


        loadStateLiveData.postValue(Resource.SUCCESS);
    }

    private void onError(Throwable t) {
        loadStateLiveData.postValue(Resource.error(t));
    }

    public void loadDay(CalendarDay date) {
        executor.execute(() -> filterAbsencesByDay(date));
    }

    public MutableLiveData<Set<CalendarDay>> getMarkedDays() {
        return markedDaysLiveData;
    }

    public MutableLiveData<List<Absence>> getAbsences() {
        return absencesLiveData;
    }

    public MutableLiveData<Resource> getLoadState() {
        return loadStateLiveData;
    }

    /**
     * Each month change disposes of the previous month's load first, so no older load
     * can finish last and overwrite a newer one.
     */
    public void loadAbsences(Date date) {
        // Month loads are the only subscriptions held here.
        disposables.clear();
        disposables.add(repository.getAbsences(date)
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe(this::onLoading)
                .observeOn(AndroidSchedulers.mainThread())
                .map(AbsenceListViewModel::toPairWithDays)
                .subscribe(this::onLoaded, this::onError));
    }

}
