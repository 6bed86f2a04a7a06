/*
 * Serves MediaStore image URIs as streams through the thumbnail image fetcher, only for
 * thumbnail-sized requests. handles accepts only MediaStore image URIs. buildLoadData keys the
 * data on the URI and returns null for any other size. The factory passes its context to each
 * loader, which stores the application context.
 */
package stream;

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
 * Loads an {@link InputStream} from a {@link Uri}, only for thumbnail-sized requests.
 */
public class UriStreamLoader implements ModelLoader<Uri, InputStream> {
    private final Context context;

    public UriStreamLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // Unlike the video thumbnail loader, no frame option is checked here; size alone decides.
        if (MediaStoreUtil.isThumbnailSize(width, height)) {
            return new LoadData<>(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(context, uri));
        }
        // Returning null declines requests that are not thumbnail-sized.
        return null;
    }

    @Override
    public boolean handles(Uri uri) {

        return MediaStoreUtil.isMediaStoreImageUri(uri);
    }

    /**
     * Factory for {@link UriStreamLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UriStreamLoader(context);
        }
    }
}
