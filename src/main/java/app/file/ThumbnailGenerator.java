/*
 * Builds thumbnails for local files on the disk-IO executor and reports the resulting content URI
 * through a callback. The async entry points find the file extension from a File or from the URI's
 * resolved real path. generateThumbnail then renders the first page of a PDF, or hands JPEG and
 * PNG files to ImageCompressor with a width argument of 600. Results are written to cache
 * subfolders, named by a hash of the URI path, and exposed through FileProvider. Any other
 * extension or any failure calls onThumbnailFailed. Callbacks run on the executor thread.
 */
package app.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileOutputStream;

import app.executors.AppExecutors;
import app.logging.Logger;
import pt.fenbevio.grid.App;
import app.util.FileUtil;
import app.util.HashUtil;
import app.util.ViewUtil;

public class ThumbnailGenerator {

    public interface ThumbnailCallback {
        void onThumbnailReady(Uri file, Uri thumbnail);

        void onThumbnailFailed(Uri uri);
    }

    /**
     * The same URI path always maps to the same file name, so a new thumbnail overwrites an
     * earlier one. The folder is created on first use.
     */
    private File getCacheFile(Uri uri, String folderName) {
        String cacheDir = App.getAppContext().getCacheDir() + "/" + folderName;
        String key = HashUtil.hashNormalized(uri.getPath());

        File cacheDirFile = new File(cacheDir);
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdirs();
        }

        return new File(cacheDirFile, key);
    }

    private void generateThumbnail(Uri uri, String extension, ThumbnailCallback callback) {
        // A null or empty extension fails at once, before any file is touched.
        if (TextUtils.isEmpty(extension)) {
            callback.onThumbnailFailed(uri);
            return;
        }

        Uri thumbUri = null;
        // Extensions other than pdf, jpg, jpeg or png leave thumbUri null, as does a failed
        // thumbnail, and onThumbnailFailed is called.
        switch (extension.toLowerCase()) {
            case "pdf":
                thumbUri = createPdfThumbnail(uri);
                break;
            case "jpg":
            case "jpeg":
            case "png":
                thumbUri = createImageThumbnail(uri);
                break;
        }

        Logger.tag("ThumbnailsHelper").log("fromUri() called with: uri = [" + uri + "] thumb = [" + thumbUri + "]");
        if (thumbUri == null) {
            callback.onThumbnailFailed(uri);
            return;
        }
        callback.onThumbnailReady(uri, thumbUri);
    }

    private Uri createImageThumbnail(Uri uri) {
        File thumb = getCacheFile(uri, "tb_images");

        ImageCompressor compressor = new ImageCompressor();
        // The source is opened as new File(uri.getPath()), so this works only when the URI path is
        // a real filesystem path. A false result from the compressor gives null.
        boolean result = compressor.compressToFileWidth(App.getAppContext(), uri, new File(uri.getPath()), thumb, 600);

        return result
                ? FileProvider.getUriForFile(App.getAppContext(), "pt.fenbevio.cdup.provider", thumb)
                : null;
    }

    /**
     * Renders page 0 at its size in points into an ARGB_8888 bitmap, so a 612×792 page becomes a
     * 612×792 image. The document is closed in finally even when rendering fails.
     */
    private Uri createPdfThumbnail(Uri uri) {
        Context ctx = App.getAppContext();
        PdfiumCore core = new PdfiumCore(ctx);
        Uri thumbUri = null;
        PdfDocument pdf = null;

        // Any error while opening or rendering is printed, and the method returns null.
        try {
            // The descriptor is opened read-only through the content resolver, so content URIs
            // work here too.
            pdf = core.newDocument(ctx.getContentResolver().openFileDescriptor(uri, "r"));

            core.openPage(pdf, 0);
            int width = core.getPageWidthPoint(pdf, 0);
            int height = core.getPageHeightPoint(pdf, 0);

            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            core.renderPageBitmap(pdf, bmp, 0, 0, 0, width, height);

            thumbUri = saveBitmapThumbnail(bmp, uri);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (pdf != null) {
                core.closeDocument(pdf);
            }
        }


        return thumbUri;
    }

    private void generateFromFile(File file, Uri uri, ThumbnailCallback callback) {
        String extension = FileUtil.getFileExtension(file);
        generateThumbnail(uri, extension, callback);
    }

    private void generateFromUri(Uri uri, ThumbnailCallback callback) {
        UriPathResolver pathResolver = new UriPathResolver();
        String path = pathResolver.getRealPath(uri);

        String extension = FileUtil.getExtensionFromPath(path);
        generateThumbnail(uri, extension, callback);
    }

    /**
     * Writes the bitmap as PNG into the tb_pdf cache folder. Any exception is printed and yields
     * null. The stream is closed quietly in every case.
     */
    private Uri saveBitmapThumbnail(Bitmap bitmap, Uri imgUri) {
        Uri thumbUri = null;
        FileOutputStream out = null;
        File imgFile = getCacheFile(imgUri, "tb_pdf");
        try {
            // Use the compress method on the BitMap object to write
            // image to the OutputStream
            out = new FileOutputStream(imgFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

            thumbUri = FileProvider.getUriForFile(App.getAppContext(), "pt.fenbevio.cdup.provider", imgFile);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ViewUtil.closeQuietly(out);
        }
        return thumbUri;
    }

    /**
     * The callback is invoked on the disk-IO thread, so UI work in it must be posted to the main
     * thread.
     */
    public void loadFromFileAsync(File file, Uri uri, ThumbnailCallback callback) {
        AppExecutors.getInstance().diskIO().execute(() -> generateFromFile(file, uri, callback));
    }

    /**
     * The extension comes from the path UriPathResolver returns. When no extension can be found,
     * the callback gets onThumbnailFailed.
     */
    public void loadFromUriAsync(Uri uri, ThumbnailCallback callback) {
        AppExecutors.getInstance().diskIO().execute(() -> generateFromUri(uri, callback));
    }
}
