/*
 * A model loader for Uri models. handles accepts a model only on API 29 and above, and only when
 * UriUtils.isSupportedUri approves it. buildLoadData pairs a UriKey built from the uri with a
 * UriDataFetcher. The fetcher receives both delegate loaders, the requested width and height, the
 * options and the target data class, so the choice between the uri and file paths happens later,
 * at fetch time.
 */
package image.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import keys.UriKey;

import loadoptions.Options;

import media.UriUtils;

import models.LoadData;
import models.ModelLoader;

public final class UriImageLoader implements ModelLoader {
    public final Class dataClass;
    public final ModelLoader fileLoader;
    public final Context context;
    public final ModelLoader uriLoader;

    public UriImageLoader(Context context, ModelLoader uriLoader, ModelLoader fileLoader, Class dataClass) {
        // Keeps the application context so the loader does not hold on to an activity or other
        // short-lived context.
        this.context = context.getApplicationContext();
        this.uriLoader = uriLoader;
        this.fileLoader = fileLoader;
        this.dataClass = dataClass;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        // Throws ClassCastException for any model that is not a Uri.
        Uri uri = (Uri) model;
        UriKey key = new UriKey(uri);
        UriDataFetcher fetcher = new UriDataFetcher(context, uriLoader, fileLoader, uri, width, height, options, dataClass);

        return new LoadData(key, fetcher);
    }


    @Override
    public final boolean handles(Object model) {
        Uri uri = (Uri) model;
        return Build.VERSION.SDK_INT >= 29 && UriUtils.isSupportedUri(uri);
    }
}
