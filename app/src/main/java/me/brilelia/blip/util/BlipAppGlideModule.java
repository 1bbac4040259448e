package me.brilelia.blip.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/** The app's Glide module: its presence makes Glide's processor generate GlideApp and GlideRequests. */
@GlideModule
public final class BlipAppGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
