/*
 * Loads one class's detail off the main thread and spreads it over LiveData for the fragment: the
 * detail, its documents, its justification documents and a load state, plus two observable flags
 * for data binding. It also works out whether an absence may be reported. It holds a list of
 * documents parked while storage permission is pending, and relays URL open requests to whichever
 * screen is subscribed.
 */
package classdetail;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import data.Resource;
import app.repository.GridRepository;

import pt.fenbevio.grid.data.model.ClassDetail;
import pt.fenbevio.grid.data.model.Documento;
import pt.fenbevio.grid.data.model.Justificacao;

public class ClassDetailViewModel extends ViewModel {

    /**
     * Set directly in onClassLoaded, which runs on the main thread, for layout bindings. Both are
     * false until a detail arrives.
     */
    public ObservableBoolean hasDocuments = new ObservableBoolean();
    public ObservableBoolean hasJustification = new ObservableBoolean();

    private CompositeDisposable disposables;
    private ClassDetailLoader loader;
    /**
     * Documents waiting for storage permission. addDocuments fills it, clearDocuments empties it,
     * and getDocuments reads it as a copy.
     */
    private List<Documento> loadedDocuments;

    /**
     * A PublishSubject keeps nothing, so URLs sent with no subscriber are dropped.
     */
    public final PublishSubject<String> openUrlSubject = PublishSubject.create();
    public MutableLiveData<Resource> classState = new MutableLiveData<>();
    public MutableLiveData<ClassDetail> classDetail = new MutableLiveData<>();
    public MutableLiveData<List<Documento>> documents = new MutableLiveData<>();
    public MutableLiveData<List<Documento>> justificationDocs = new MutableLiveData<>();
    public MutableLiveData<Boolean> canReportAbsence = new MutableLiveData<>();

    public ClassDetailViewModel() {
        this.disposables = new CompositeDisposable();
        // Starts false, so the report action stays off until a successful load.
        this.canReportAbsence.setValue(false);
        this.loadedDocuments = new ArrayList<>();

        GridRepository gridRepository = GridRepository.getInstance();
        loader = new ClassDetailLoader(gridRepository);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    public void loadClassDetail(String day, String classId) {
        // doOnSubscribe sits before subscribeOn, so LOADING is posted from the calling thread as
        // soon as the load starts. Results come back on the main thread, and the subscription is
        // held until onCleared.
        disposables.add(loader.fetchClassDetail(day, classId)
                .doOnSubscribe(this::showLoading)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onClassLoaded, this::onClassLoadFailed));
    }

    public List<Documento> getDocuments() {
        // A copy, so the fragment can clear the parked list right after handing this to the
        // downloader without emptying what is being downloaded.
        return new ArrayList<Documento>(loadedDocuments);
    }

    private void showLoading(Disposable disposable) {
        classState.postValue(Resource.LOADING);
    }

    private void onClassLoaded(ClassDetail classDetail) {
        this.classDetail.postValue(classDetail);
        // Each value is posted separately, so observers may see the new detail while classState
        // still reads LOADING. SUCCESS follows, which triggers a recheck.
        documents.postValue(classDetail.getDocumentos());

        boolean hasDocs = (classDetail.getDocumentos() != null && !classDetail.getDocumentos().isEmpty());
        hasDocuments.set(hasDocs);

        boolean hasJustificacao = (classDetail.getJustificacao() != null);
        hasJustification.set(hasJustificacao);

        Justificacao justification = classDetail.getJustificacao();
        classState.postValue(Resource.SUCCESS);
        // With no justification this posts an empty list rather than null.
        justificationDocs.postValue(justification != null ? justification.getDocs() : new ArrayList<>());
    }

    private void onClassLoadFailed(Throwable throwable) {
        classState.postValue(Resource.error(throwable));
    }

    public void updateCanReportAbsence() {
        // Reporting is only possible after a successful load.
        boolean isStateReady = classState.getValue() == Resource.SUCCESS;
        ClassDetail data = classDetail.getValue();

        if (data == null) {
            canReportAbsence.postValue(isStateReady);
        } else {
            Justificacao justificacao = data.getJustificacao();
            if (justificacao == null) {
                canReportAbsence.postValue(isStateReady);
            } else {
                // The comparison is case-insensitive through lowercasing. A state of "Aprovado"
                // becomes "aprovado", so notApproved is false and reporting is off. Any other
                // state keeps it on.
                boolean notApproved = !"aprovado".equals(justificacao.getEstado().toLowerCase());
                canReportAbsence.postValue(isStateReady && notApproved);
            }
        }
    }

    public void clearDocuments() {
        loadedDocuments.clear();
    }

    public void addDocuments(List<Documento> mediaItemList) {
        loadedDocuments.addAll(mediaItemList);
    }

    public void requestOpenUrl(String url) {
        // Reaches the fragment only while it is resumed and subscribed.
        openUrlSubject.onNext(url);
    }
}
