/*
 * Sets a reward image URL on an offerwall adapter once that adapter has finished initializing. An
 * initialization failure is ignored, with no logging or retry.
 */
package com.drariria.global.core;

import android.os.Bundle;

import com.drariria.global.DraririaGlobalError;
import com.drariria.global.mediation.AGOfferwallAdapter;
import com.drariria.global.mediation.DraririaGlobalAdapter;

public final class RewardImageInitCallback implements DraririaGlobalAdapter.InitializeCallback {
    public final AGOfferwallAdapter offerwall;
    public final String imageUrl;

    public RewardImageInitCallback(AGOfferwallAdapter offerwall, String imageUrl) {
        this.offerwall = offerwall;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onInitialized() {
        // Runs only after a successful initialization, so this path never calls setRewardImage on
        // an adapter that is not initialized.
        offerwall.setRewardImage(imageUrl);
    }

    @Override
    public final void onFailedToInitialize(DraririaGlobalError draririaError, Bundle extra) {
    }
}
