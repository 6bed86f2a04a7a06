/*
 * Serves MediaStore video URIs as thumbnail streams. handles accepts only MediaStore video URIs.
 * buildLoadData then returns load data keyed on the URI with a video thumbnail fetcher, but only
 * when the size counts as thumbnail size and the options ask for the default frame; otherwise it
 * returns null and the loader declines. The factory passes its context to each loader, which keeps
 * the application context.
 */
package stream;

import bitmap.VideoDecoder;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import load.Options;

import mediastore.MediaStoreUtil;
import mediastore.ThumbFetcher;

import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

import signature.ObjectKey;

/**
 * Loads thumbnail {@link InputStream}s from {@link Uri}s when the default frame is requested.
 */
public class ThumbnailUriStreamLoader implements ModelLoader<Uri, InputStream> {

    private final Context context;

    public ThumbnailUriStreamLoader(Context context) {
        // Keeping the application context means the loader holds no reference to a shorter-lived
        // context, such as an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        if (MediaStoreUtil.isThumbnailSize(width, height) && isOriginalSize(options)) {
            return new LoadData<>(new ObjectKey(uri), ThumbFetcher.buildVideoFetcher(context, uri));
        }
        // A size that is not thumbnail size, or any specific frame, gets null, meaning this loader
        // does not serve the request.
        return null;
    }

    @Override
    public boolean handles(Uri uri) {
        return MediaStoreUtil.isMediaStoreVideoUri(uri);
    }

    /**
     * This is true only when TARGET_FRAME is set to exactly -1. An unset option reads as null and
     * counts as false, and checking for null first avoids an unboxing NullPointerException.
     */
    private boolean isOriginalSize(Options options) {
        Long targetFrame = options.get(VideoDecoder.TARGET_FRAME);
        return targetFrame != null && targetFrame == -1;
    }

    /**
     * Factory for {@link ThumbnailUriStreamLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ThumbnailUriStreamLoader(context);
        }
    }
}
