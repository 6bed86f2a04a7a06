/*
 * Turns a content or file uri into a filesystem path string. getPath handles document uris by
 * provider authority and other content uris by a few known authorities, or else by querying their
 * "_data" column. File uris give their own path. queryColumn performs every single-column lookup,
 * and any uri that matches no case yields null.
 */
package app.file;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import app.util.ViewUtil;

import java.io.File;

import pt.fenbevio.grid.App;

public class UriPathResolver {

    private String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        return queryColumn(context, uri, "_data", selection, selectionArgs);
    }

    private String getDisplayName(Context context, Uri uri) {
        return queryColumn(context, uri, "_display_name", null, null);
    }

    private String getPath(Uri uri) {
        Context context = App.getAppContext();
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                // A document id like "primary:Documents/a.pdf" splits into volume and relative
                // path, giving the external storage root plus "/Documents/a.pdf". Ids on any other
                // volume fall through to the final null.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(Environment.getExternalStorageDirectory());
                    sb.append("/");
                    sb.append(split[1]);
                    return sb.toString();
                }
            } else if (isDownloadsDocument(uri)) {
                // The path is assembled from the display name and the public Download folder
                // alone.
                String displayName = getDisplayName(context, uri);
                if (displayName != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(Environment.getExternalStorageDirectory().toString());
                    sb.append("/Download/");
                    sb.append(displayName);
                    return sb.toString();
                }
                // Reached only without a display name. The id is parsed as a long, so
                // Long.parseLong throws for an id that is not numeric.
                String id = DocumentsContract.getDocumentId(uri);
                return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id)), null, null);
            } else if (isMediaDocument(uri)) {
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];
                Uri contentUri;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else {
                    // Any other media type, such as a picked PDF ("document"), is looked up in the
                    // table of all files.
                    contentUri = "audio".equals(type) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external");
                }
                // For "image:42" this reads the "_data" value of the images row whose _id is 42.
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            if (isPhotosUri(uri)) {
                return uri.getLastPathSegment();
            } else if (isAppCacheUri(uri)) {
                // Uris with the authority that DocumentDownloader gives FileProvider are mapped,
                // by their last path segment, into the app's external Pictures folder.
                File downloadDirectory = App.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                String fileName = uri.getLastPathSegment();
                return new File(downloadDirectory, fileName).getPath();
            } else {
                String resolvedPath = getDataColumn(context, uri, null, null);
                // When the provider has no "_data" value, the uri's own path is used, so this
                // branch gives null only if the uri has no path either.
                return resolvedPath == null ? uri.getPath() : resolvedPath;
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private boolean isAppCacheUri(Uri uri) {
        return "pt.fenbevio.cdup.provider".equals(uri.getAuthority());
    }

    private boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private boolean isPhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    private boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Only the first row is read. A null cursor, no rows, or a missing column
     * (getColumnIndexOrThrow throws IllegalArgumentException) all give null, and the cursor is
     * closed in every case.
     */
    private String queryColumn(Context context, Uri uri, String column, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndexOrThrow(column));
        } catch (IllegalArgumentException e) {
            return null;
        } finally {
            ViewUtil.closeQuietly(cursor);
        }
    }

    /**
     * Passes getPath's result straight to File, so a null path makes the constructor throw.
     */
    public File toFile(Uri uri) {
        return new File(getPath(uri));
    }

    /**
     * Returns getPath's result unchanged, so callers get null where toFile would throw.
     */
    public String getRealPath(Uri uri) {
        return getPath(uri);
    }

}
