/*
 * Creates files in the app's own storage, derives a file's extension and a MIME type from it, and
 * reads JSON assets into objects through Gson. The asset path runs from openAssetReader into
 * loadJsonAsset, which parses the stream and closes the reader.
 */
package app.util;

import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pt.fenbevio.grid.App;

public class FileUtil {

    public static File createPictureFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "GRID_" + timeStamp + "_";
        File storageDir = App.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            // createTempFile inserts generated characters between the prefix and ".jpg" and
            // creates the empty file. On IOException the method returns null, so callers must
            // check the result.
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * The "temp" directory is created when needed, but the file itself is not: only a File named
     * after the current time in milliseconds is returned for the caller to write to.
     */
    public static File createTempFile() {
        File tempDir = new File(App.getAppContext().getFilesDir(), "temp");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        String fileName = String.valueOf(System.currentTimeMillis());
        return new File(tempDir, fileName);
    }

    public static String getFileExtension(File f) {
        String path = f.getPath();
        return getExtensionFromPath(path);
    }

    public static String getExtensionFromPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String r = "";
        // One past the last dot, so "no dot" gives 0. A dot in a directory name does not count, so
        // "a.b/file" gives "".
        int lastDot = path.lastIndexOf(".") + 1;
        // For "dir/photo.JPG" lastDot is 10, which is past the slash at 3, so the result is "JPG"
        // with its case kept.
        if (lastDot > 0 && lastDot > path.lastIndexOf('/')) {
            r = path.substring(lastDot);
        }
        return r;
    }

    public static String getMimeType(File file) {
        String extension;

        // The extension is lower-cased, so "JPG" matches "jpg". Anything not listed, including
        // "jpeg" and no extension at all, falls to application/octet-stream.
        extension = getFileExtension(file).toLowerCase();
        String type;

        switch (extension) {
            case "pdf":
                type = "application/pdf";
                break;
            case "jpg":
            case "png":
                type = "image/*";
                break;
            default:
                type = "application/octet-stream";
                break;
        }

        return type;
    }

    /**
     * If the asset cannot be opened, the reader is null and null is returned. The reader is closed
     * here.
     */
    public static <T> T loadJsonAsset(String filename, Class<T> clazz) {
        BufferedReader jsonReader = openAssetReader(filename);
        if (jsonReader == null) {
            return null;
        }
        Gson parser = new Gson();
        try {
            return parser.fromJson(jsonReader, clazz);
        } finally {
            // Gson parse errors still propagate to the caller, after this block has closed the
            // reader.
            ViewUtil.closeQuietly(jsonReader);
        }
    }

    /**
     * Returns null when the asset cannot be opened. On success the caller owns the reader and must
     * close it. The stream is decoded with the platform's default charset.
     */
    public static BufferedReader openAssetReader(String filename) {
        BufferedReader json = null;
        try {
            InputStream is = App.getAppContext().getAssets().open(filename);

            json = new BufferedReader(new InputStreamReader(is));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }

}
