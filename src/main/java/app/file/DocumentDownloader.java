/*
 * Downloads a url's body into a local file and returns it as a content uri through an RxJava
 * Single. download wraps fetchToCache, which picks the file name and folder, then calls downloadTo
 * for a blocking fetch on the shared NetworkManager client, then turns the file into a
 * FileProvider uri. Nothing here switches threads, so the work runs on whichever thread subscribes
 * to the Single.
 */
package app.file;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;

import pt.fenbevio.grid.App;

import okhttp3.Request;
import okhttp3.Response;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import app.util.HashUtil;

import network.NetworkManager;

public class DocumentDownloader {
    /**
     * An unsuccessful response writes nothing and leaves the file untouched; the caller still gets
     * an exception instead of a uri.
     */
    private void downloadTo(String url, File to) throws IOException {
        try {
            Response response = NetworkManager.getInstance().getClient().newCall(new Request.Builder().url(url).build()).execute();
            if (response.isSuccessful()) {
                // The body is read fully into memory and written in one call, and the sink is
                // flushed and closed even if the write fails.
                try (BufferedSink sink = Okio.buffer(Okio.sink(to))) {
                    sink.write(response.body().bytes());
                } finally {
                    response.close();
                }
            } else {
                response.close();
                // Not an IOException: the server answered, so this is no network failure.
                throw new IllegalStateException("HTTP " + response.code() + " for " + url);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Everything after the last slash is kept, so a url ending in "/docs/a.pdf" gives "a.pdf". A
     * url with no slash, or one ending in a slash, gives "", and fetchToCache replaces that with a
     * hash.
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            int index = url.lastIndexOf("/") + 1;
            return index > 0 ? url.substring(index) : "";
        }
    }

    private void fetchToCache(String url, SingleEmitter<Uri> callback) throws IOException {
        if (TextUtils.isEmpty(url)) {
            callback.onError(new IllegalArgumentException());
        } else {
            String name = getFileName(url);
            if (TextUtils.isEmpty(name)) {
                name = HashUtil.hashNormalized(url);
            }

            // The app's external Downloads folder is preferred, with internal cache used when
            // getExternalFilesDir returns null because external storage is unavailable.
            File dir = App.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = App.getAppContext().getCacheDir();
            }

            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(dir, name);
            this.downloadTo(url, file);
            // The authority must match a FileProvider the app declares, and UriPathResolver checks
            // for this same authority.
            Uri uri = FileProvider.getUriForFile(App.getAppContext(), "pt.fenbevio.cdup.provider", file);
            callback.onSuccess(uri);
        }
    }

    public Single<Uri> download(String url) {
        // Exceptions thrown inside the lambda reach the subscriber through onError, including the
        // IllegalStateException for an HTTP error.
        return Single.create((callback) -> {
            this.fetchToCache(url, callback);
        });
    }
}
