package app.absence;

import android.net.Uri;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.databinding.k_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r_2;

import app.file.ThumbnailGenerator;

import app.repository.GridRepository;

import state.Resource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import o7.a_2;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.App;
import pt.fenbevio.grid.data.model.BaseResponse;
import pt.fenbevio.grid.data.model.Documento;
import pt.fenbevio.grid.data.model.DocumentoPending;

/**
 * Keeps the attachment list shown on screen separate from selectedUris, which holds the URIs sent
 * on submit.
 */
public class ReportAbsenceViewModel extends ViewModel {

    public k_2<String> documentName = new k_2();//2 way bind

    r_2<List<DocumentoPending>> pendingDocuments = new r_2();

    /**
     * A set, so picking the same URI twice sends it once, though the screen may show it twice.
     */
    private HashSet<Uri> selectedUris = new HashSet<>();

    //service
    private GridRepository repository;

    private a_2 disposables = new a_2();

    public r_2<Resource> viewState = new r_2();

    public static String addSuccessMessage;

    public ReportAbsenceViewModel() {
        this.repository = GridRepository.getInstance();
        addSuccessMessage = App.getAppContext().getString(R.string.add_absence_success);
        viewState.l(Resource.IDLE);
    }

    private void removePendingDocument(DocumentoPending pendingDocumento, BaseResponse response) {
        List<DocumentoPending> documentPendingList;
        // Edits the current list in place and posts it again, so observers get the same list
        // object.
        if (pendingDocuments.e() != null) {
            documentPendingList = pendingDocuments.e();
        } else {
            documentPendingList = new ArrayList();
        }
        documentPendingList.remove(pendingDocumento);
        pendingDocuments.j(documentPendingList);
    }

    /**
     * Drops the local URI so it is not sent on submit; the shown list is changed by the adapter,
     * not here.
     */
    private void removeUri(DocumentoPending pendingDocumento) {
        Uri fileToRemove = null;
        for (Uri file : selectedUris) {
            if (file.equals(pendingDocumento.getFileUri())) {
                fileToRemove = file;
                break;
            }
        }

        if (fileToRemove != null) {
            selectedUris.remove(fileToRemove);
        }
    }

    private void addPendingDocumentWithThumb(Uri selectedUri, @NonNull Uri thumbUri) {
        DocumentoPending pendingDocumento = new DocumentoPending(selectedUri, thumbUri);
        List<DocumentoPending> documentPendingList;
        if (pendingDocuments.e() != null) {
            documentPendingList = pendingDocuments.e();
        } else {
            documentPendingList = new ArrayList();
        }
        documentPendingList.add(pendingDocumento);
        pendingDocuments.j(documentPendingList);
    }

    private void addPendingDocument(Uri selectedUri) {
        DocumentoPending pendingDocumento = new DocumentoPending(selectedUri);
        List<DocumentoPending> documentPendingList;
        if (pendingDocuments.e() != null) {
            documentPendingList = pendingDocuments.e();
        } else {
            documentPendingList = new ArrayList();
        }
        documentPendingList.add(pendingDocumento);
        pendingDocuments.j(documentPendingList);
    }
    private static void logError(Throwable e) {
    }

    private void onSubmitStarted(o7.b_2 disposable) {
        viewState.j(Resource.LOADING);
    }

    private void onSubmitSuccess(BaseResponse response) {
        viewState.j(Resource.SUCCESS);
    }

    private void onSubmitError(Throwable e) {
        viewState.j(Resource.error(e));
    }


    /**
     * Uploaded documents are removed on the server and then from the list; local ones only leave
     * selectedUris.
     */
    public void deleteDocument(DocumentoPending pendingDocumento,String day,String classId) {
        if (pendingDocumento.isUploaded()) {
            o7.b_2 syncDisposable = repository
                    .sendMessage(day,classId, pendingDocumento.getDocumento().getId())
                    .j(a8.a_2.b())
                    .f(n7.a_2.a())
                    .h((response) -> removePendingDocument(pendingDocumento, response), ReportAbsenceViewModel::logError);
            disposables.a(syncDisposable);
        } else {
            removeUri(pendingDocumento);
        }
    }

    public void submitAbsence(Editable text, String day, String classId) {
        // The URI set is copied so later edits do not change the list being sent.
        o7.b_2 syncDisposable = repository
                .sendMessageWithAttachments(day,classId,text.toString(),new ArrayList<>(selectedUris))
                .c(this::onSubmitStarted)
                .j(a8.a_2.b())
                .f(n7.a_2.a())
                .h((response) -> onSubmitSuccess(response), (error) -> onSubmitError(error));
        disposables.a(syncDisposable);
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes pending requests so results do not arrive after the view model is cleared.
        disposables.d();
    }

    public void addDocuments(List<Documento> absenceDocs) {
        List<DocumentoPending> documentPendingList;
        if (pendingDocuments.e() != null) {
            documentPendingList = pendingDocuments.e();
        } else {
            documentPendingList = new ArrayList();
        }
        for (Documento absenceDoc:absenceDocs) {
            documentPendingList.add(new DocumentoPending(absenceDoc));
        }
        pendingDocuments.j(documentPendingList);
    }

    /**
     * The URI goes into selectedUris before the thumbnail exists; if the thumbnail fails, the item
     * is still shown, just without one.
     */
    public void addCameraFile(File file) {
        Uri fileUri = FileProvider.getUriForFile(App.getAppContext(), "pt.fenbevio.cdup.provider", file);
        selectedUris.add(fileUri);

        new ThumbnailGenerator().generateFromFile(file, fileUri, new ThumbnailGenerator.ThumbnailCallback() {
            @Override
            public void onThumbnailReady(Uri fullUri, Uri thumbUri) {
                addPendingDocumentWithThumb(fullUri, thumbUri);
            }

            @Override
            public void onThumbnailFailed(Uri fullUri) {
                addPendingDocument(fullUri);
            }
        });
    }

    public void addGalleryUris(List<Uri> fileUris) {
        // All URIs are added to the set first; each item then shows up when its thumbnail call
        // returns, so the order can differ.
        selectedUris.addAll(fileUris);
        for (Uri fileUri : fileUris) {
            new ThumbnailGenerator().generateFromUri(fileUri, new ThumbnailGenerator.ThumbnailCallback() {
                @Override
                public void onThumbnailReady(Uri fullUri, Uri thumbUri) {
                    addPendingDocumentWithThumb(fullUri, thumbUri);
                }

                @Override
                public void onThumbnailFailed(Uri fullUri) {
                    addPendingDocument(fullUri);
                }
            });
        }
    }
}
