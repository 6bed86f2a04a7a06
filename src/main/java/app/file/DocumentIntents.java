/*
 * Maps a Documento's type string to a MIME type, builds a view Intent for a file uri, and checks
 * whether installed activities can handle an intent. getMimeType supplies the type that
 * createViewIntent sets. Its return values are also the keys that getAppsForMimeType recognises
 * when it builds a list of PlayStoreApp entries for a type.
 */
package app.file;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import pt.fenbevio.grid.App;
import pt.fenbevio.grid.data.model.Documento;
import pt.fenbevio.grid.data.model.PlayStoreApp;

public class DocumentIntents {
    private final Documento document;

    public DocumentIntents(Documento document) {
        this.document = document;
    }

    private Context getAppContext() {
        return App.getAppContext();
    }

    /**
     * Returns null when the document has no type or the uri is null. An unrecognised type still
     * produces an intent, only with a null MIME type.
     */
    public Intent createViewIntent(Uri uri) {
        if (TextUtils.isEmpty(this.document.getTipo()) || uri == null) {
            return null;
        }
        String mimeType = getMimeType();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        // A new task is needed when starting from a non-activity context; the read grant lets the
        // viewer read a provider uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public String getMimeType() {
        String type;
        if (this.document == null || (type = this.document.getTipo()) == null || TextUtils.isEmpty(type)) {
            return null;
        }
        switch (type.toLowerCase()) {
            case "image":
            case "jpg":
            case "png":
            case "jpeg":
                break;
            case "video":
            case "mov":
            case "mp4":
                return "video/*";
            case "gif":
                return "image/*";
            case "pdf":
                return "application/pdf";
            case "doc":
            case "docx":
                return "application/msword";
            case "xls":
            case "xlsx":
                return "application/vnd.ms-excel";
            case "ppt":
            case "potm":
            case "potx":
            case "pptm":
            case "pptx":
                return "application/vnd.ms-powerpoint";
            case "rar":
                return "application/x-rar-compressed";
            case "zip":
                return "application/zip";
            case "7z":
                return "application/x-7z-compressed";
            case "txt":
                return "text/plain";
            default:
                return null;
        }
        // Reached only by the image cases that break.
        return "image/*";
    }

    public List<PlayStoreApp> getAppsForMimeType(String mimeType) {
        List<PlayStoreApp> apps = new ArrayList<>();
        if (TextUtils.isEmpty(mimeType)) {
            return null;
        }
        switch (mimeType.toLowerCase()) {
            case "application/msword":
                apps.add(PlayStoreApp.msOfficeOffice());
                apps.add(PlayStoreApp.polarisOffice());
                apps.add(PlayStoreApp.officeSuite());
                apps.add(PlayStoreApp.googleDocs());
                break;
            case "application/pdf":
                apps.add(PlayStoreApp.googlePdfViewer());
                apps.add(PlayStoreApp.adobePdfViewer());
                break;
            case "application/vnd.ms-excel":
                apps.add(PlayStoreApp.msOfficeOffice());
                apps.add(PlayStoreApp.polarisOffice());
                apps.add(PlayStoreApp.officeSuite());
                apps.add(PlayStoreApp.googleSheets());
                break;
            case "text/plain":
                apps.add(PlayStoreApp.quickEditText());
                apps.add(PlayStoreApp.turboEditor());
                break;
            case "video/*":
                apps.add(PlayStoreApp.vlc());
                apps.add(PlayStoreApp.mxPlayer());
                break;
            case "application/vnd.ms-powerpoint":
                apps.add(PlayStoreApp.msOfficeOffice());
                apps.add(PlayStoreApp.polarisOffice());
                apps.add(PlayStoreApp.officeSuite());
                apps.add(PlayStoreApp.googleSlides());
                break;
            // Where default sits in a Java switch does not change matching, so the archive cases
            // below it still match normally.
            default:
                break;
            case "application/x-rar-compressed":
            case "application/x-7z-compressed":
            case "application/zip":
                apps.add(PlayStoreApp.rar());
                apps.add(PlayStoreApp.winZip());
                apps.add(PlayStoreApp.b1Archiver());
                break;
        }
        return apps;
    }

    public boolean canResolve(Intent intent) {
        // Only activities that accept the default category count.
        return getAppContext().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    /**
     * This query matches more widely than canResolve, so it can report true for an intent that
     * canResolve rejects.
     */
    public boolean hasResolvers(Intent intent) {
        PackageManager packageManager = getAppContext().getPackageManager();
        // MATCH_ALL, available from API 23, widens the query beyond default-only matches.
        List<ResolveInfo> infos = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL) : packageManager.queryIntentActivities(intent, 0);
        return infos.size() > 0;
    }
}
