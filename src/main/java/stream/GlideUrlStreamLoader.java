/*
 * Builds load data that fetches a GlideUrl over HTTP, with a timeout taken from the request
 * options. A model cache maps an incoming URL to an equal one seen earlier, so repeated requests
 * reuse the first stored instance as both key and fetcher input. The cache is created in the
 * Factory and handed to every loader it builds, so they all share it.
 */
package stream;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;

import load.Option;
import load.Options;

import model.GlideUrl;
import model.ModelCache;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

/**
 * A simple model loader for loading {@link InputStream}s using URLs.
 */
public class GlideUrlStreamLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * Timeout option passed to the fetcher.
     */
    public static final Option<Integer> TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout",
            2500);
    /**
     * The cache may be null; the incoming model is then used as given.
     */
    private final ModelCache<GlideUrl, GlideUrl> modelCache;

    public GlideUrlStreamLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {

        if (modelCache != null) {

            // Width and height are fixed at 0 for both get and put, so entries depend only on the
            // URL. A request at 100x100 and one at 200x200 for the same URL hit the same entry.
            GlideUrl cachedModel = modelCache.get(model, 0, 0);
            if (cachedModel == null) {
                modelCache.put(model, 0, 0, model);
            } else {
                // Swapping in the cached instance means later requests carry the object stored by
                // the first one.
                model = cachedModel;
            }
        }
        // TIMEOUT's declared default is 2500, used where the request options do not override it.
        int timeout = options.get(TIMEOUT);
        return new ModelLoader.LoadData<InputStream>(model, new HttpUrlFetcher(model, timeout));
    }

    @Override
    public boolean handles(GlideUrl model) {
        // Always handle.
        return true;
    }

    /**
     * Factory for {@link GlideUrlStreamLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        /**
         * There is one cache per factory instance, shared by every loader that factory builds.
         */
        private final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>(500L);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {

            return new GlideUrlStreamLoader(modelCache);
        }

    }
}
