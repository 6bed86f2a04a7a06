package app.ui;

import android.net.Uri;

import androidx.lifecycle.r_2;
import androidx.lifecycle.z_2;

import i0.d_2;

import data.Resource;

import o7.b_2;

import app.common.AppUtils;
import app.file.DocumentDownloader;
import app.logging.Logger;

/**
 * Holds the download state of one document and derives from it whether the document can be shared
 * or opened in another app.
 */
public class FullScreenDocumentViewModel extends z_2 {

    public final b8.a_2<d_2<Integer, Uri>> downloadSubject = b8.a_2.m();
    public r_2<Boolean> canShareDocument;
    public r_2<Boolean> canOpenExternally;
    public r_2<Resource> downloadState;
    private o7.a_2 disposables = new o7.a_2();

    //region lifecycle
    public FullScreenDocumentViewModel() {
        canShareDocument = new r_2<>();
        canOpenExternally = new r_2<>();
        downloadState = new r_2<>();
    }

    @Override
    protected void j() {
        disposables.d();
        super.j();
    }
    //endregion

    public void updateAvailability(String extension) {
        // Both flags need a successful download. PDFs can be opened in another app and images can
        // be shared, so one extension enables at most one of them.
        this.canOpenExternally.j(this.downloadState.e().getStatus() == Resource.Status.SUCCESS && AppUtils.FileTypes.isPdfExtension(extension));
        this.canShareDocument.j(this.downloadState.e().getStatus() == Resource.Status.SUCCESS && AppUtils.FileTypes.isImageExtension(extension));
    }

    public void downloadDocument(String link) {
        Logger.tag("FullScreenDocumentVM").debug("downloadPDF() called with: link = [" + link + "]");
        // LOADING is set before the subscription starts, so observers see it before any result or
        // error.
        setDownloadState(Resource.LOADING);
        b_2 disposable =
                new DocumentDownloader()
                        .download(link)
                        .j(a8.a_2.a())
                        .f(n7.a_2.a())
                        .h(
                                uri -> onDownloadComplete(uri),
                                throwable -> onDownloadError(throwable)
                        );
        // Added to disposables so that j() disposes of a download still in flight.
        disposables.a(disposable);
    }
    private void onDownloadComplete(Uri uri) {
        downloadState.j(Resource.SUCCESS);
        Logger.tag("FullScreenDocumentVM").debug("downloadPDF() on complete");
        // SUCCESS is posted before the URI is emitted, so a subscriber that checks downloadState
        // sees SUCCESS.
        downloadSubject.e(new d_2<>(1, uri));
    }

    private void onDownloadError(Throwable ex) {
        downloadState.j(Resource.error(ex));
        Logger.tag("FullScreenDocumentVM").debug("downloadPDF() on error = [" + ex + "]");
    }

    public r_2<Resource> getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(Resource downloadState) {
        this.downloadState.j(downloadState);
    }
}
