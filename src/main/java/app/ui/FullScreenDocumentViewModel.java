/*
 * Downloads a document from a link with DocumentDownloader and publishes progress through
 * downloadState, which goes to LOADING and then to SUCCESS or an error Resource. On success the
 * Uri is emitted on downloadSubject, paired with 1. updateAvailability then derives the share and
 * open-externally flags from that status and the file extension. The download subscription lives
 * in disposables and ends in onCleared.
 */
package app.ui;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import androidx.core.util.Pair;

import data.Resource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import app.common.AppUtils;
import app.file.DocumentDownloader;
import app.logging.Logger;

public class FullScreenDocumentViewModel extends ViewModel {

    /**
     * A PublishSubject replays nothing, so only observers subscribed before the download finishes
     * receive the Uri.
     */
    public final PublishSubject<Pair<Integer, Uri>> downloadSubject = PublishSubject.create();
    public MutableLiveData<Boolean> canShareDocument;
    public MutableLiveData<Boolean> canOpenExternally;
    public MutableLiveData<Resource> downloadState;
    private CompositeDisposable disposables = new CompositeDisposable();

    //region lifecycle
    public FullScreenDocumentViewModel() {
        canShareDocument = new MutableLiveData<>();
        canOpenExternally = new MutableLiveData<>();
        downloadState = new MutableLiveData<>();
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
        super.onCleared();
    }
    //endregion

    public void updateAvailability(String extension) {
        // Reads the value downloadState holds at this moment, so one must already be set. For
        // example, status SUCCESS with an extension that isPdfExtension accepts posts true here,
        // and canShareDocument follows isImageExtension the same way; any other status posts false
        // to both flags.
        this.canOpenExternally.postValue(this.downloadState.getValue().getStatus() == Resource.Status.SUCCESS && AppUtils.FileTypes.isPdfExtension(extension));
        this.canShareDocument.postValue(this.downloadState.getValue().getStatus() == Resource.Status.SUCCESS && AppUtils.FileTypes.isImageExtension(extension));
    }

    public void downloadDocument(String link) {
        Logger.tag("FullScreenDocumentVM").debug("downloadPDF() called with: link = [" + link + "]");
        setDownloadState(Resource.LOADING);
        Disposable disposable =
                new DocumentDownloader()
                        .download(link)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                uri -> onDownloadComplete(uri),
                                throwable -> onDownloadError(throwable)
                        );
        // Added to disposables so that onCleared disposes of a download still in flight.
        disposables.add(disposable);
    }
    private void onDownloadComplete(Uri uri) {
        // observeOn puts this on the main thread, so setValue applies at once, unlike the
        // postValue calls elsewhere.
        downloadState.setValue(Resource.SUCCESS);
        Logger.tag("FullScreenDocumentVM").debug("downloadPDF() on complete");
        downloadSubject.onNext(new Pair<>(1, uri));
    }

    private void onDownloadError(Throwable ex) {
        // The error Resource wraps the throwable, and nothing is emitted on downloadSubject in
        // this case.
        downloadState.postValue(Resource.error(ex));
        Logger.tag("FullScreenDocumentVM").debug("downloadPDF() on error = [" + ex + "]");
    }

    public MutableLiveData<Resource> status() {
        return downloadState;
    }

    public void setDownloadState(Resource downloadState) {
        this.downloadState.postValue(downloadState);
    }
}
