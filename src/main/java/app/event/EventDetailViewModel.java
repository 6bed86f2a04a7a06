/*
 * Loads one event into event and reports the load through result. On save it sends the event's
 * current result value back, reporting progress in loading and the outcome in saved. Both requests
 * are kept in one disposable set that is cleared with the ViewModel.
 */
package app.event;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.repository.GridRepository;
import data.Resource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import pt.fenbevio.grid.data.model.Event;

/**
 * One event (m=event_view) and its result, which the member edits and saves (m=event_update).
 */
public class EventDetailViewModel extends ViewModel {

    public final MutableLiveData<Resource> result = new MutableLiveData<>();
    public final MutableLiveData<Event> event = new MutableLiveData<>();
    /** True while the result is being saved. */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    /** Set after each save: true when the server took it. */
    public final MutableLiveData<Boolean> saved = new MutableLiveData<>();
    public String description;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void loadEvent(String id) {
        // doOnSubscribe sits before subscribeOn, so LOADING is set from the io thread and needs
        // postValue.
        disposables.add(GridRepository.getInstance().getEvent(id)
                .doOnSubscribe(d -> result.postValue(Resource.LOADING))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    event.setValue(loaded);
                    result.setValue(Resource.SUCCESS);
                }, e -> result.setValue(Resource.error(e))));
    }

    public void saveResult(String id) {
        Event current = event.getValue();
        // Nothing is sent before an event has loaded.
        if (current == null) {
            return;
        }
        // doFinally follows observeOn, so loading drops on the main thread after both success and
        // failure.
        disposables.add(GridRepository.getInstance().updateEvent(id, current.getResultado())
                .doOnSubscribe(d -> loading.postValue(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> loading.setValue(false))
                .subscribe(response -> saved.setValue(true), e -> saved.setValue(false)));
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
        super.onCleared();
    }
}
