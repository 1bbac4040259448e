/*
 * Finishes an offerwall open after a network adapter's asynchronous initialization. On success it
 * caches the adapter, sets the user id and shows the offerwall. On failure it records a failed
 * visit and notifies the app listener.
 */
package com.drariria.global.core;

import android.os.Bundle;

import com.drariria.global.DraririaGlobalError;
import com.drariria.global.DraririaGlobalNetworkResult;
import com.drariria.global.mediation.AGOfferwallAdapter;
import com.drariria.global.mediation.DraririaGlobalAdapter;

public final class AdapterInitCallback implements DraririaGlobalAdapter.InitializeCallback {
    /**
     * openWithAdapter passes the network name here, not an ad unit id, so this value becomes the
     * key in manager.adapters.
     */
    public final String unitId;
    public final AGOfferwallAdapter adapter;
    public final OfferwallManager manager;

    public AdapterInitCallback(final OfferwallManager manager, final AGOfferwallAdapter adapter,
                        final String unitId) {
        this.manager = manager;
        this.unitId = unitId;
        this.adapter = adapter;
    }

    @Override
    public final void onInitialized() {
        // Keying by network name lets getAdapter return this instance on later shows without
        // reloading it.
        manager.adapters.put(unitId, adapter);
        manager.setUserId(adapter);
        manager.showOfferwall(adapter);
    }

    @Override
    public final void onFailedToInitialize(DraririaGlobalError draririaError, Bundle extra) {
        // Reads the real ad unit id from manager.unitInfo, because the field holds the network
        // key.
        final String unitId = manager.unitInfo.getAdUnitId();
        manager.logVisit(unitId, extra, DraririaGlobalNetworkResult.RESULT_COMMON_FAIL.getCode());
        manager.notifyFailedToOpen(unitId, draririaError);
    }
}
