/*
 * Downloads a batch of documents through the system DownloadManager and reports the batch's start
 * and its success or failure to registered listeners. downloadAll notifies listeners, registers a
 * completion receiver, then enqueues each document. enqueueDownload resolves link, file name and
 * MIME type and records each download id in downloadIds. The receiver removes ids as the system
 * reports them. Once none are left, it ends the batch as complete or failed according to the last
 * reported status, and the notify methods unregister it. One shared instance comes from
 * getInstance.
 */
package app.file;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.logging.Logger;
import pt.fenbevio.grid.App;
import pt.fenbevio.grid.data.model.Documento;
import app.util.FileUtil;
import app.util.ImageUrls;

public class MediaDownloader {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile MediaDownloader instance;
    private static final Object lock = new Object();

    /**
     * Outstanding download ids of the current batch; the receiver treats an empty map as the end
     * of the batch.
     */
    private final ConcurrentHashMap<Long, String> downloadIds = new ConcurrentHashMap<>();
    private final Set<DownloadListener> listeners = new HashSet<>();

    public static MediaDownloader getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new MediaDownloader();
                }
            }
        }

        return instance;
    }

    /**
     * Documents with no link or no usable name are skipped without an id, so they neither delay
     * nor count toward the batch's end.
     */
    private void enqueueDownload(Documento documento) {
        String link = documento.getLink();
        if (TextUtils.isEmpty(link)) return;

        // The prefix test is case-insensitive and also accepts https links. Other links are
        // resolved through ImageUrls.parseUri, while getFileName still reads the unresolved link.
        if (!link.toLowerCase().startsWith("http")) {
            link = ImageUrls.parseUri(documento.getLink()).toString();
        }

        String mimetype = getMimeType(documento);

        String name = getFileName(documento);
        if (TextUtils.isEmpty(name)) return;

        // path where we want to download the document
        String externalLocation = App.getAppContext().getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/GRID";
        File fileLocation = new File(externalLocation);

        // destination path relative to the public pictures directory
        String filePathFromDocsDir = File.separator + "GRID" + File.separator + name;

        if (!fileLocation.exists()) {
            fileLocation.mkdirs();
            Logger.tag("MediaFilesDownloader").log("dir created for first time");
        }

        // obtain the download manager to set uri and path

        DownloadManager downloadManager = (DownloadManager) App.getAppContext().getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(link);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        // Wi-Fi and mobile are both allowed, including roaming. The system shows a notification on
        // completion. The file goes to the public Pictures directory under a GRID subfolder.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(true)
                .setTitle(name)
                .setMimeType(mimetype)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_PICTURES, filePathFromDocsDir);

        long downloadId = downloadManager.enqueue(request);

        File file = new File(fileLocation, filePathFromDocsDir);
        // Recording the id is what lets the receiver know when every queued download has reported.
        downloadIds.put(downloadId, file.getAbsolutePath());
    }

    /**
     * Takes the last "/" segment of the link; for example ".../files/report" with tipo "video"
     * gives "report.mp4". A name that already has an extension is kept, and other tipos stay
     * without one. Any query text stays in the name. String.split drops trailing empty strings, so
     * a trailing slash yields the previous segment, while a link of only slashes gives an empty
     * array and null.
     */
    private String getFileName(Documento documento) {
        if (documento == null) return null;

        String url = documento.getLink();
        if (TextUtils.isEmpty(url)) return null;

        String name = null;

        String[] parts = url.split("/");

        if (parts.length > 0) {
            name = parts[parts.length - 1];
            String extension = FileUtil.getExtensionFromPath(name);

            if (TextUtils.isEmpty(extension)) {
                if ("video".equals(documento.getTipo())) {
                    name += ".mp4";
                } else if ("image".equals(documento.getTipo())) {
                    name += ".png";
                }
            }
        }
        return name;
    }

    // receives download completion broadcasts and notifies the listeners once all downloads are done
    final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives -1, and the query then filters by that id.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            Logger.tag("MediaFilesDownloader").log("onReceive() called with: context = [" + context + "], intent = [" + intent + "]");

            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);

            DownloadManager downloadManager = (DownloadManager) App.getAppContext()
                    .getSystemService(Context.DOWNLOAD_SERVICE);

            // Without the service the broadcast is ignored, and its id stays outstanding.
            if (downloadManager == null) return;

            Cursor c = downloadManager.query(query);
            // A row exists for an id the system still knows.
            if (c.moveToFirst()) {
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);

                // The id is removed before the status check, so a status other than successful or
                // failed still ends its count without notifying anyone.
                downloadIds.remove(downloadId);
                if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                    String url = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    // Only the last outstanding download decides the result: if an earlier one
                    // failed and this one succeeds, listeners get onComplete.
                    if (downloadIds.isEmpty()) {
                        notifyDownloadsComplete();
                    }
                    Logger.tag("MediaFilesDownloader").log("File has been downloaded successfully: %s", url);
                } else if (DownloadManager.STATUS_FAILED == c.getInt(columnIndex)) {
                    // The failure reason is only logged; every failure takes the same path to
                    // notifyDownloadsFailed.
                    switch (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON))) {
                        case DownloadManager.ERROR_CANNOT_RESUME:
                            Logger.tag("MediaFilesDownloader").log("ERROR_CANNOT_RESUME");
                            break;
                        case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                            Logger.tag("MediaFilesDownloader").log("ERROR_DEVICE_NOT_FOUND");
                            break;
                        case DownloadManager.ERROR_FILE_ERROR:
                            Logger.tag("MediaFilesDownloader").log("Download Failed.File is corrupt.");
                            break;
                        case DownloadManager.ERROR_HTTP_DATA_ERROR:
                            Logger.tag("MediaFilesDownloader").log("Download Failed.Http Error Found.");
                            break;
                        case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                            Logger.tag("MediaFilesDownloader").log("Download Failed due to insufficient space in internal storage");
                            break;
                        case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                            Logger.tag("MediaFilesDownloader").log("ERROR_TOO_MANY_REDIRECTS");
                            break;
                        case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                            Logger.tag("MediaFilesDownloader").log("Download Failed. Http Code Error Found.");
                            break;
                        case DownloadManager.ERROR_UNKNOWN:
                            Logger.tag("MediaFilesDownloader").log("Download Failed.");
                            break;
                    }

                    if (downloadIds.isEmpty()) {
                        notifyDownloadsFailed();
                    }
                }
            } else if (downloadIds.remove(downloadId) != null && downloadIds.isEmpty()) {
                // A download the user cancelled has no row left; it ends the batch as failed.
                notifyDownloadsFailed();
            }
            // The cursor is closed on both branches.
            c.close();
        }
    };

    /**
     * unregisterReceiver throws IllegalArgumentException when the receiver is not registered, so
     * each registration in downloadAll must be ended by exactly one notify call.
     */
    private void notifyDownloadsFailed() {
        for (DownloadListener l : listeners) {
            l.onFailed();
        }
        App.getAppContext().unregisterReceiver(downloadReceiver);
    }

    private void notifyDownloadsComplete() {
        for (DownloadListener l : listeners) {
            l.onComplete();
        }
        App.getAppContext().unregisterReceiver(downloadReceiver);
    }

    /**
     * Listeners sit in a set, so adding the same one twice notifies it once.
     */
    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    /**
     * The receiver is registered before any enqueue so no completion broadcast is missed. When
     * nothing was queued (an empty list, or no document with a link and name), no completion will
     * arrive, so the batch ends at once as failed and the receiver is unregistered.
     */
    public void downloadAll(List<Documento> data) {
        IntentFilter downloadFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        // Listeners hear onDownloadStart before anything is registered or queued.
        for (DownloadListener l : listeners) {
            l.onDownloadStart();
        }

        App.getAppContext().registerReceiver(downloadReceiver, downloadFilter);

        // Each enqueue runs on the calling thread, including its directory creation.
        for (Documento doc : data) {
            enqueueDownload(doc);
        }
        if (downloadIds.isEmpty()) {
            notifyDownloadsFailed();
        }
    }

    /**
     * The switch is case-insensitive on tipo, so "PDF" gives "application/pdf". An empty or
     * unknown tipo returns null, which enqueueDownload passes straight to setMimeType.
     */
    public String getMimeType(Documento documento) {
        if (documento == null) return null;

        String tipo = documento.getTipo();
        if (TextUtils.isEmpty(tipo)) return null;

        String mimeType = null;
        switch (tipo.toLowerCase()) {
            case "doc":
            case "docx":
                mimeType = "application/msword";
                break;
            case "mp4":
            case "mov":
            case "video":
                mimeType = "video/*";
                break;
            case "pdf":
                mimeType = "application/pdf";
                break;
            case "pptx":
            case "ppt":
            case "potx":
            case "pptm":
            case "potm":
                mimeType = "application/vnd.ms-powerpoint";
                break;
            case "xlsx":
            case "xls":
                mimeType = "application/vnd.ms-excel";
                break;
            case "image":
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
                mimeType = "image/*";
                break;
            case "txt":
                mimeType = "text/plain";
                break;
            case "rar":
                mimeType = "application/x-rar-compressed";
                break;
            case "7z":
                mimeType = "application/x-7z-compressed";
                break;
            case "zip":
                mimeType = "application/zip";
                break;
        }

        return mimeType;
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    /**
     * onDownloadStart is sent from downloadAll, and onComplete or onFailed is sent when the
     * outstanding ids run out.
     */
    public interface DownloadListener {

        void onDownloadStart();

        void onComplete();

        void onFailed();

    }
}
