/*
 * Loads one occurrence from the shared repository and reports progress through two LiveData
 * fields. state becomes LOADING on subscription, then either SUCCESS or an error Resource.
 * occurrence receives the view form of the loaded item. Subscriptions are collected so that
 * onCleared can dispose of them.
 */
package occurrence;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.repository.GridRepository;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import data.Resource;

import pt.fenbevio.grid.data.model.Ocorrencia;
import pt.fenbevio.grid.data.model.OcorrenciaView;

public class OccurrenceDetailViewModel extends ViewModel {

    private CompositeDisposable disposables = new CompositeDisposable();
    public MutableLiveData<Resource> state = new MutableLiveData<>();
    public MutableLiveData<OcorrenciaView> occurrence = new MutableLiveData<>();
    private GridRepository repository = GridRepository.getInstance();

    private void showLoading(Disposable disposable) {
        // postValue is used here because this callback can run on a background thread.
        state.postValue(Resource.LOADING);
    }

    private void onOccurrenceLoaded(Ocorrencia item) {
        occurrence.postValue(item.getOcorrenciaView());
        state.postValue(Resource.SUCCESS);
    }

    private void onError(Throwable e) {
        state.postValue(Resource.error(e));
    }

    public void loadOccurrence(String occurrenceId) {
        // Work runs on the computation scheduler and results arrive on the io scheduler, so the
        // callbacks post rather than set values.
        disposables.add(repository.getOccurrence(occurrenceId)
                .doOnSubscribe(this::showLoading)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .subscribe(this::onOccurrenceLoaded, this::onError));
    }

    @Override
    protected void onCleared() {
        // Disposing stops pending callbacks from posting into a cleared ViewModel.
        disposables.dispose();
        super.onCleared();
    }
}
