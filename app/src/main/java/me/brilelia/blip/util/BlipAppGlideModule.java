/*
 * Sets up the app's Glide module with manifest parsing off. When the system property
 * "blip.server.port" is set, it swaps Glide's GlideUrl-to-stream loader for one that passes each
 * picture URL through onStandInPort before loading. Without that property Glide keeps its default
 * URL loader.
 */
package me.brilelia.blip.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import okhttp3.Request;

/** The app's Glide module: its presence makes Glide's processor generate GlideApp and GlideRequests. */
@GlideModule
public final class BlipAppGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from also reading modules declared in the manifest.
        return false;
    }

    /** Picture loads follow the test setting "blip.server.port" as the app's OkHttp calls do (named in full: the glide-apt step sees no Kotlin). */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Checked once, when Glide registers its components, so setting the property afterwards
        // does not change loads.
        if (System.getProperty("blip.server.port") == null) return;
        registry.replace(GlideUrl.class, InputStream.class, new HttpGlideUrlLoader.Factory() {
            @NonNull
            @Override
            public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
                return new HttpGlideUrlLoader() {
                    @Override
                    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl url, int width, int height, @NonNull Options options) {
                        // The URL is wrapped in an OkHttp Request only so onStandInPort can act on
                        // it, and only the returned request's URL is kept.
                        Request request = me.brilelia.blip.network.StandInPortKt.onStandInPort(new Request.Builder().url(url.toStringUrl()).build());
                        // url::getHeaders carries the original headers onto the new GlideUrl. The
                        // load then runs through the stock HttpGlideUrlLoader with the same size
                        // and options.
                        return super.buildLoadData(new GlideUrl(request.url().toString(), url::getHeaders), width, height, options);
                    }
                };
            }
        });
    }
}
