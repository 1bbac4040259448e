/*
 * Receives the result of a network adapter's initialization and finishes the global
 * initialization. Success and failure both set the manager to STATUS_INIT_SUCCESS and report true
 * to the listener, so a failing network SDK never fails the whole startup. The listener may be
 * null.
 */
package com.drariria.global.core;

import android.os.Bundle;

import com.drariria.global.DraririaGlobalError;
import com.drariria.global.DraririaGlobalInitializationListener;
import com.drariria.global.mediation.DraririaGlobalAdapter;
import com.drariria.global.util.Logger;

public final class NetworkInitCallback implements DraririaGlobalAdapter.InitializeCallback
{
    public final GlobalSdkManager manager;
    public final DraririaGlobalInitializationListener listener;

    public NetworkInitCallback(GlobalSdkManager manager, DraririaGlobalInitializationListener listener)
    {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onInitialized()
    {
        // Writes the manager's state field directly, outside GlobalSdkManager.LOCK.
        manager.state = GlobalSdkManager.STATUS_INIT_SUCCESS;
        if(listener != null)
        {
            listener.onInitialized(true);
        }
    }

    @Override
    public final void onFailedToInitialize(DraririaGlobalError error, Bundle commonTrackingInfo)
    {
        Logger.logi("initializeNetworkSdk.onFailedToInitialize tapjoy: " + error);

        // a failed network sdk does not fail the global initialization
        manager.state = GlobalSdkManager.STATUS_INIT_SUCCESS;
        if(listener != null) {
            listener.onInitialized(true);
        }
    }
}
