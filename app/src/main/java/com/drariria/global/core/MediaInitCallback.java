/*
 * Completes SDK initialization after the media info request. It stores the media info on
 * GlobalSdkManager, and when that info has an entry for the preferred network it loads and
 * initializes that network's adapter, leaving completion to NetworkInitCallback. A failed request,
 * a missing network entry or an adapter class that cannot be found instead marks the manager
 * initialized and reports success to the listener. OfferwallManager.requestMediaInfo later reuses
 * the stored info instead of fetching it again.
 */
package com.drariria.global.core;

import com.drariria.global.DraririaGlobalInitializationListener;
import com.drariria.global.NetworkAdapterClassLoader;
import com.drariria.global.mediation.AGOfferwallAdapter;
import com.drariria.global.mediation.DraririaGlobalAdapter;
import com.drariria.global.model.response.GofferwallMediaInfo;
import com.drariria.global.nrest.Callback;
import com.drariria.global.nrest.Executor;
import com.drariria.global.nrest.Response;
import com.drariria.global.util.Logger;

public final class MediaInitCallback implements Callback {

    public final GlobalSdkManager manager;
    public final DraririaGlobalInitializationListener listener;

    public MediaInitCallback(final GlobalSdkManager manager,
        final DraririaGlobalInitializationListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    /**
     * A failed media info request still counts as successful initialization. offerwallMediaInfo is
     * not assigned here, so if it is null, requestMediaInfo fetches it when an offerwall is shown.
     */
    @Override
    public void onFailure(Executor call, Throwable throwable) {
        manager.state = GlobalSdkManager.STATUS_INIT_SUCCESS;
        if (listener != null) {
            listener.onInitialized(true);
        }
    }

    @Override
    public void onResponse(Executor call, Response response) {
        // Assigned even when the body is null, which makes requestMediaInfo fetch media info again
        // at show time.
        manager.offerwallMediaInfo = (GofferwallMediaInfo) response.body();
        if (manager.offerwallMediaInfo != null && manager.offerwallMediaInfo.getNetworks() != null &&
            manager.offerwallMediaInfo.getNetworks().containsKey("tapjoy")) {
            // initialize the tapjoy adapter with the media's sdk key
            try {
                // Loaded by name through the SDK's class loader, so the adapter module may be
                // absent. In that case ClassNotFoundException falls back to plain success below.
                DraririaGlobalAdapter networkAdapter = (AGOfferwallAdapter) NetworkAdapterClassLoader.getNetworkAdapter(
                        GlobalSdkManager.class.getClassLoader(), "tapjoy");
                GofferwallMediaInfo.NetworkRes networkRes =
                        manager.offerwallMediaInfo.getNetworks().get("tapjoy");
                if (networkRes != null) {
                    // On this path neither state nor the listener is updated by this method; both
                    // are left to NetworkInitCallback.
                    networkAdapter.initialize(manager.activity, networkRes.getSdkKey(),
                            new NetworkInitCallback(manager, listener));
                } else {
                    // The map contains the key but maps it to null, so there is no SDK key to
                    // initialize with.
                    manager.state = GlobalSdkManager.STATUS_INIT_SUCCESS;
                    if (listener != null) {
                        listener.onInitialized(true);
                    }
                }
            } catch (ClassNotFoundException e) {
                Logger.logi("Drariria global adapter not found : tapjoy, exception =>" + e);
                manager.state = GlobalSdkManager.STATUS_INIT_SUCCESS;
                if (listener != null) {
                    listener.onInitialized(true);
                }
            } catch (Exception e) {
                // Any other failure, including a loaded class that is not an AGOfferwallAdapter,
                // is rethrown unchecked, and the listener is not called.
                throw new RuntimeException(e);
            }
        } else {
            manager.state = GlobalSdkManager.STATUS_INIT_SUCCESS;
            if (listener != null) {
                listener.onInitialized(true);
            }
        }
    }

}
