/*
 * Keeps the state of the absence report screen across view recreation: the bound report text, the
 * attachment rows, the set of Uris still to upload, and the submit status. New files go into
 * selectedUris at once. They get a row when the asynchronous thumbnail step calls back, with or
 * without a thumbnail. Each list change edits the one list held in current and posts that same
 * object. Deleting calls the repository only for uploaded documents. Submitting sends the text and
 * a copy of selectedUris, and reports LOADING, SAVE_SUCCESS or an error through status.
 */
package app.absence;

import android.net.Uri;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.file.ThumbnailGenerator;
import app.logging.Logger;

import app.repository.GridRepository;

import data.Resource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.App;
import pt.fenbevio.grid.data.model.BaseResponse;
import pt.fenbevio.grid.data.model.Documento;
import pt.fenbevio.grid.data.model.DocumentoPending;

public class ReportAbsenceViewModel extends ViewModel {

    /**
     * Two-way bound to the text field. The fragment seeds it from its arguments each time its view
     * is created.
     */
    public ObservableField<String> reportText = new ObservableField<>();//2 way bind

    /**
     * Each post carries the same list object as current, mutated in place before posting.
     */
    MutableLiveData<List<DocumentoPending>> pendingDocuments = new MutableLiveData<>();
    // The list last posted: the thumbnail callbacks add to it before the post reaches observers.
    private List<DocumentoPending> current;

    /**
     * Holds only newly picked or captured files, never documents that are already uploaded. As a
     * set, a file picked twice gets two rows but only one entry to upload.
     */
    private HashSet<Uri> selectedUris = new HashSet<>();

    //service
    private GridRepository repository;

    private CompositeDisposable disposables = new CompositeDisposable();

    public MutableLiveData<Resource> status = new MutableLiveData<>();

    /**
     * Static and set from a string resource by each constructor. The fragment reads it to label
     * the submit result.
     */
    public static String addSuccessMessage;

    public ReportAbsenceViewModel() {
        this.repository = GridRepository.getInstance();
        addSuccessMessage = App.getAppContext().getString(R.string.add_absence_success);
        // Starts as SUCCESS so the form shows before any submit.
        status.setValue(Resource.SUCCESS); // the form shows while nothing was sent
    }

    /**
     * The response is ignored. List.remove drops the first element equal to the given document,
     * and nothing happens if none matches.
     */
    private void removePendingDocument(DocumentoPending pendingDocumento, BaseResponse response) {
        List<DocumentoPending> documentPendingList;
        if (current != null) {
            documentPendingList = current;
        } else {
            documentPendingList = new ArrayList();
        }
        documentPendingList.remove(pendingDocumento);
        current = documentPendingList;
        pendingDocuments.postValue(documentPendingList);
    }

    /**
     * Looks for the set element equal to the document's file Uri and drops it, so the file is no
     * longer sent on submit.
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

    /**
     * postValue lets the thumbnail callback run on any thread. Observers get the value later on
     * the main thread, and since each post is the same list, no addition is lost if posts merge.
     */
    private void addPendingDocumentWithThumb(Uri selectedUri, @NonNull Uri thumbUri) {
        DocumentoPending pendingDocumento = new DocumentoPending(selectedUri, thumbUri);
        List<DocumentoPending> documentPendingList;
        if (current != null) {
            documentPendingList = current;
        } else {
            documentPendingList = new ArrayList();
        }
        documentPendingList.add(pendingDocumento);
        current = documentPendingList;
        pendingDocuments.postValue(documentPendingList);
    }

    /**
     * Used when thumbnail creation fails, so the row is built from the file Uri alone.
     */
    private void addPendingDocument(Uri selectedUri) {
        DocumentoPending pendingDocumento = new DocumentoPending(selectedUri);
        List<DocumentoPending> documentPendingList;
        if (current != null) {
            documentPendingList = current;
        } else {
            documentPendingList = new ArrayList();
        }
        documentPendingList.add(pendingDocumento);
        current = documentPendingList;
        pendingDocuments.postValue(documentPendingList);
    }
    // The document is still on the server: it is logged and the list, which still holds it, is shown again.
    private void logError(Throwable e) {
        Logger.tag("ReportAbsenceViewModel").error(e, "removeJustification()");
        pendingDocuments.postValue(current);
    }

    /**
     * doOnSubscribe sits above subscribeOn, so this runs on the io thread, which is why status
     * uses postValue.
     */
    private void onSubmitStarted(Disposable disposable) {
        status.postValue(Resource.LOADING);
    }

    private void onSubmitSuccess(BaseResponse response) {
        status.postValue(Resource.SAVE_SUCCESS);
    }

    private void onSubmitError(Throwable e) {
        status.postValue(Resource.error(e));
    }


    public void deleteDocument(DocumentoPending pendingDocumento,String day,String classId) {
        // Uploaded documents are removed on the server first. The row goes only on success, and an
        // error reposts the unchanged list.
        if (pendingDocumento.isUploaded()) {
            Disposable syncDisposable = repository
                    .removeJustification(day,classId, pendingDocumento.getDocumento().getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((response) -> removePendingDocument(pendingDocumento, response), this::logError);
            disposables.add(syncDisposable);
        } else {
            // Local files never reached the server, so they leave the upload set and the list at
            // once.
            removeUri(pendingDocumento);
            removePendingDocument(pendingDocumento, null);
        }
    }

    /**
     * The ArrayList copy fixes the files for this request. Files picked afterwards are not part of
     * it.
     */
    public void submitAbsence(Editable text, String day, String classId) {
        Disposable syncDisposable = repository
                .addJustification(day,classId,text.toString(),new ArrayList<>(selectedUris))
                .doOnSubscribe(this::onSubmitStarted)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> onSubmitSuccess(response), (error) -> onSubmitError(error));
        disposables.add(syncDisposable);
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels the server calls that are still running. Thumbnail callbacks are not tracked
        // here and may still post.
        disposables.dispose();
    }

    /**
     * Appends to the current list rather than replacing it. The fragment calls this only while
     * pendingDocuments has no value.
     */
    public void addDocuments(List<Documento> absenceDocs) {
        List<DocumentoPending> documentPendingList;
        if (current != null) {
            documentPendingList = current;
        } else {
            documentPendingList = new ArrayList();
        }
        for (Documento absenceDoc:absenceDocs) {
            documentPendingList.add(new DocumentoPending(absenceDoc));
        }
        current = documentPendingList;
        pendingDocuments.postValue(documentPendingList);
    }

    public void addCameraFile(File file) {
        // Same authority as the fragment, so this Uri equals the one handed to the camera.
        Uri fileUri = FileProvider.getUriForFile(App.getAppContext(), "pt.fenbevio.cdup.provider", file);
        selectedUris.add(fileUri);

        new ThumbnailGenerator().loadFromFileAsync(file, fileUri, new ThumbnailGenerator.ThumbnailCallback() {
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
        // All Uris enter the upload set before any thumbnail finishes, so a submit right after
        // picking already includes them.
        selectedUris.addAll(fileUris);
        for (Uri fileUri : fileUris) {
            new ThumbnailGenerator().loadFromUriAsync(fileUri, new ThumbnailGenerator.ThumbnailCallback() {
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
