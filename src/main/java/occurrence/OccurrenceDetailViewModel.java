package occurrence;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.repository.GridRepository;
import app.schedulers.Schedulers;

import state.Resource;

import o7.a_2;
import o7.b_2;

import pt.fenbevio.grid.data.model.Ocorrencia;
import pt.fenbevio.grid.data.model.OcorrenciaView;

public class OccurrenceDetailViewModel extends ViewModel {

    /**
     * Holds every subscription started by loadOccurrence.
     */
    private a_2 disposables = new a_2();
    public MutableLiveData<Resource> state = new MutableLiveData<>();
    public MutableLiveData<OcorrenciaView> occurrence = new MutableLiveData<>();
    private GridRepository repository = GridRepository.getInstance();

    private void showLoading(b_2 disposable) {
        state.j(Resource.LOADING);
    }

    /**
     * occurrence receives the view before state receives SUCCESS, so observers reacting to SUCCESS
     * find the new value already set.
     */
    private void onOccurrenceLoaded(Ocorrencia item) {
        occurrence.j(item.getOcorrenciaView());
        state.j(Resource.SUCCESS);
    }

    private void onError(Throwable e) {
        state.j(Resource.error(e));
    }

    /**
     * Each call adds its own subscription, so two calls run two loads whose results may arrive in
     * either order.
     */
    public void loadOccurrence(String occurrenceId) {
        disposables.a(repository.getOccurrence(occurrenceId)
                .c(this::showLoading)
                .j(Schedulers.getComputationScheduler())
                .f(Schedulers.getIoScheduler())
                .h(this::onOccurrenceLoaded, this::onError));
    }
}
