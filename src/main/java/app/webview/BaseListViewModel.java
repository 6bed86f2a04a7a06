package app.webview;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import data.Resource;
import io.reactivex.disposables.CompositeDisposable;

/**
 * A view model that loads a list: its load state and the subscriptions it disposes when cleared.
 */
public class BaseListViewModel extends ViewModel {

    public final MutableLiveData<Resource> state = new MutableLiveData<>();

    protected final CompositeDisposable disposables = new CompositeDisposable();

    protected void onDataLoaded(List<?> items) {
        // A null or empty list gives EMPTY. postValue can be called off the main thread, but only
        // the last of several quick posts is delivered.
        state.postValue(items == null || items.isEmpty() ? Resource.EMPTY : Resource.SUCCESS);
    }

    protected void onError(Throwable error) {
        state.postValue(Resource.error(error));
    }

    @Override
    protected void onCleared() {
        // Disposing stops the subscriptions, so no state is posted after the view model is
        // cleared.
        disposables.dispose();
    }
}
