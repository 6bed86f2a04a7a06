/*
 * Re-encodes an image as a JPEG at quality 70, shrinking it to a maximum width first. It reads
 * from a content uri, or from a fallback file when the uri cannot be opened. The public methods
 * open the source, decodeAndSave decodes it into a Bitmap and closes it, and saveJpeg scales and
 * writes the result. False comes back for a source that cannot be opened, for undecodable data, or
 * for a failed write.
 */
package app.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.util.ViewUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageCompressor {

    /**
     * The fallback file is tried only when the uri gave no stream, either because the resolver
     * threw or because it returned null.
     */
    private InputStream openStream(Context context, Uri uri, File fallback) {
        InputStream stream = openUriStream(context, uri);
        if (stream == null) {
            stream = openFileStream(fallback);
        }
        return stream;
    }

    private static InputStream openUriStream(Context context, Uri uri) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return in;
    }

    private static InputStream openFileStream(File file) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return in;
    }

    /**
     * Keeps the aspect ratio while fitting inside the box. Fitting 4000x2000 (ratio 2.0) into
     * 1000x1000 (ratio 1.0) takes the else branch and gives 1000x500. Zero or negative limits
     * return the bitmap unchanged.
     */
    private static Bitmap scaleToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
        int w, h;
        if (maxHeight > 0 && maxWidth > 0) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;
            if (ratioMax > ratioBitmap) {
                w = (int) ((float) maxHeight * ratioBitmap);
                h = maxHeight;
            } else {
                w = maxWidth;
                h = (int) ((float) maxWidth / ratioBitmap);
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
        }
        return bitmap;
    }

    private static Bitmap scaleToWidth(Bitmap bitmap, int maxWidth, int width, int height) {
        if (maxWidth <= 0) {
            return bitmap;
        }
        // Height is multiplied before dividing to keep integer precision: 4032x3024 scaled to
        // width 1080 gives 3024*1080/4032 = 810.
        return Bitmap.createScaledBitmap(bitmap, maxWidth, height * maxWidth / width, true);
    }

    private boolean saveJpeg(Bitmap bitmap, File file, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A maxHeight of 0 means only width is limited, so images no wider than maxWidth keep
        // their size. With a maxWidth of 0 or less, scaleToWidth leaves the bitmap as it is.
        if (maxHeight == 0 && width > maxWidth) {
            bitmap = scaleToWidth(bitmap, maxWidth, width, height);
        } else if (width > maxWidth && height > maxHeight) {
            bitmap = scaleToFit(bitmap, maxWidth, maxHeight);
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Encoding into memory first means the output file is opened only after compression has
        // finished. An existing output file is then truncated and rewritten.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
        byte[] byteArray = stream.toByteArray();
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(byteArray);
            } finally {
                fos.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean decodeAndSave(InputStream in, File file, int maxWidth, int maxHeight) {
        // decodeStream returns null for undecodable data, which then saves nothing.
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        boolean result = bitmap != null && saveJpeg(bitmap, file, maxWidth, maxHeight);
        ViewUtil.closeQuietly(in);
        return result;
    }

    public boolean compressToFile(Context context, Uri uri, File fallback, File output) {
        InputStream source = openStream(context, uri, fallback);
        if (source == null) {
            return false;
        }
        // Width is capped at 1080 and height is unlimited.
        return decodeAndSave(source, output, 1080, 0);
    }

    public boolean compressToFileWidth(Context context, Uri uri, File fallback, File output, int maxWidth) {
        InputStream source = openStream(context, uri, fallback);
        if (source == null) {
            return false;
        }
        return decodeAndSave(source, output, maxWidth, 0);
    }

}
