/*
 * A model loader for ImageUrl models. When a cache holder is given, buildLoadData swaps the
 * incoming url for an equal url already stored in the holder's model cache, storing the url itself
 * on first sight. It then wraps the chosen url, with a timeout read from the options under the
 * TIMEOUT key, in a LoadData whose fetcher is built from both.
 */
package image.loader;

import imagecache.ImageCacheHolder;

import java.util.ArrayDeque;

import loadoptions.Option;
import loadoptions.Options;

import models.ImageUrl;
import models.LoadData;
import models.ModelKey;
import models.ModelLoader;

import util.Cache;

public final class UrlImageLoader implements ModelLoader {
    public static final Option TIMEOUT;
    public final ImageCacheHolder cache;

    public UrlImageLoader(ImageCacheHolder cache) {
        this.cache = cache;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        ImageUrl url = (ImageUrl) model;
        ImageUrl toLoad = url;

        if (cache != null) {
            Cache cacheWrapper = cache.modelCache;
            // The lookup key comes from a shared pool and is handed back right after the get.
            ModelKey key = ModelKey.obtain(url);
            ImageUrl cached = (ImageUrl)cacheWrapper.get(key);
            // Return the lookup key to the shared pool
            ArrayDeque keyPool = ModelKey.POOL;
            // Offers to the shared deque are made under its own lock, since other callers use the
            // same pool.
            synchronized (keyPool) {
                keyPool.offer(key);
            }

            if (cached == null) {
                // A fresh key is obtained for the put because the one just returned to the pool
                // may be handed out and reused by another caller.
                cacheWrapper.put(ModelKey.obtain(url), url);
            } else {
                // Later equal urls load through the first stored instance, so repeated requests
                // share one url object.
                toLoad = cached;
            }
        }

        int timeout = (int)options.get(TIMEOUT);

        return new LoadData(toLoad, new com.bumptech.glide.load.data.m_2(toLoad, timeout));
    }

    @Override
    public final boolean handles(Object model) {
        ImageUrl url = (ImageUrl) model;
        // Accepts every ImageUrl; the cast throws ClassCastException for other model types.
        return true;
    }

    static {

        TIMEOUT = Option.of(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    }
}
