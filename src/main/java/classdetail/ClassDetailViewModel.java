package classdetail;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r_2;

import java.util.ArrayList;
import java.util.List;

import o7.b_2;

import common.Resource;
import app.repository.GridRepository;

import pt.fenbevio.grid.data.model.ClassDetail;
import pt.fenbevio.grid.data.model.Documento;
import pt.fenbevio.grid.data.model.Justificacao;

/**
 * Keeps the class load result and the list of documents waiting for a storage permission across
 * configuration changes.
 */
public class ClassDetailViewModel extends ViewModel {

    public ObservableBoolean hasDocuments = new ObservableBoolean();
    public ObservableBoolean hasJustification = new ObservableBoolean();

    private o7.a_2 disposables;
    private ClassDetailLoader loader;
    private List<Documento> loadedDocuments;

    public final b8.a_2<String> openUrlSubject = b8.a_2.m();
    public r_2<Resource> classState = new r_2<>();
    public r_2<ClassDetail> classDetail = new r_2<>();
    public r_2<List<Documento>> documents = new r_2<>();
    public r_2<List<Documento>> justificationDocs = new r_2<>();
    public r_2<Boolean> canReportAbsence = new r_2<>();

    public ClassDetailViewModel() {
        this.disposables = new o7.a_2();
        // Reporting stays off until a load succeeds.
        this.canReportAbsence.l(Boolean.valueOf(false));
        this.loadedDocuments = new ArrayList<>();

        GridRepository gridRepository = GridRepository.getInstance();
        loader = new ClassDetailLoader(gridRepository);
    }

    @Override
    protected void j() {
        super.j();
        disposables.d();
    }

    public void loadClassDetail(String day, String classId) {
        // showLoading runs on subscribe, so the loading state is posted before the request starts.
        disposables.a(loader.fetchClassDetail(day, classId)
                .c(this::showLoading)
                .j(a8.a_2.b())
                .f(a8.a_2.a())
                .h(this::onClassLoaded, this::onClassLoadFailed));
    }

    /**
     * Returns a copy so callers can clear the pending list while iterating the result.
     */
    public List<Documento> getDocuments() {
        return new ArrayList<Documento>(loadedDocuments);
    }

    private void showLoading(b_2 disposable) {
        classState.j(Resource.LOADING);
    }

    private void onClassLoaded(ClassDetail classDetail) {
        this.classDetail.j(classDetail);
        documents.j(classDetail.getDocumentos());

        boolean hasDocs = (classDetail.getDocumentos() != null && !classDetail.getDocumentos().isEmpty());
        hasDocuments.set(hasDocs);

        boolean hasJustificacao = (classDetail.getJustificacao() != null);
        hasJustification.set(hasJustificacao);

        Justificacao justification = classDetail.getJustificacao();
        // SUCCESS is posted before justificationDocs, so observers of classState see the new
        // classDetail already set.
        classState.j(Resource.SUCCESS);
        // Never posts null; with no justification observers get an empty list.
        justificationDocs.j(justification != null ? justification.getDocs() : new ArrayList<>());
    }

    private void onClassLoadFailed(Throwable throwable) {
        classState.j(Resource.error(throwable));
    }

    public void updateCanReportAbsence() {
        boolean isStateReady = classState.e() == Resource.SUCCESS;
        ClassDetail data = classDetail.e();

        // Without data or a justification, reporting is allowed as soon as loading succeeded.
        if (data == null) {
            canReportAbsence.j(isStateReady);
        } else {
            Justificacao justificacao = data.getJustificacao();
            if (justificacao == null) {
                canReportAbsence.j(isStateReady);
            } else {
                // Case-insensitive match; reporting is blocked once the justification is approved.
                // getEstado() must be non-null.
                boolean notApproved = !"aprovado".equals(justificacao.getEstado().toLowerCase());
                canReportAbsence.j(isStateReady && notApproved);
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
        openUrlSubject.e(url);
    }
}
