/*
 * Coordinates showing an offerwall for one ad unit through a mediated network adapter and relays
 * the adapter's events to the app listener. show validates the request, resets per-show state and
 * sets showing. An asynchronous chain then runs: media info (cached or fetched), offerwall info
 * for the unit, network selection, adapter lookup or loading, optional adapter initialization,
 * user id and finally showOfferwall. The package's callbacks write mediaInfo, offerwallInfo,
 * unitInfo and networkInfo directly, and setUserId, showOfferwall and onOfferwallOpened assume
 * these are filled. showing blocks a new show until notifyFailedToOpen or onOfferwallClosed clears
 * it.
 */
package com.drariria.global.core;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.drariria.global.DraririaGlobalError;
import com.drariria.global.DraririaGlobalNetworkResult;
import com.drariria.global.NetworkAdapterClassLoader;
import com.drariria.global.OfferwallListener;
import com.drariria.global.mediation.AGOfferwallAdapter;
import com.drariria.global.mediation.AGOfferwallListener;
import com.drariria.global.model.RewardItem;
import com.drariria.global.model.response.GofferwallInfo;
import com.drariria.global.model.response.GofferwallMediaInfo;
import com.drariria.global.network.DraririaAdapter;
import com.drariria.global.nrest.Executor;
import com.drariria.global.util.Logger;

import java.util.HashMap;
import java.util.Map;

public final class OfferwallManager implements AGOfferwallListener {

    /**
     * Guards only singleton creation. The instance methods lock on the instance itself.
     */
    public static final Object lock = new Object();
    public static OfferwallManager instance = null;

    /**
     * Replaced on every show call, even one that is then rejected, and used to post listener
     * callbacks to the UI thread.
     */
    public Activity activity = null;
    public OfferwallListener listener = null;

    /**
     * When empty, offerwall info is requested without a locale and handled by
     * OfferwallInfoCallback. Otherwise the upper-cased locale is sent and UnitInfoCallback handles
     * the reply.
     */
    public String locale = "";

    // the network a show asked for; empty lets selectNetwork choose
    public String networkName = "";

    // activate offerwall request
    public boolean showing = false;

    // media info
    public GofferwallMediaInfo mediaInfo = null;
    // offerwall info (with locale)
    public GofferwallInfo offerwallInfo = null;
    // unit info
    public GofferwallInfo.GofferwallUnitRes unitInfo = null;
    // network info
    public GofferwallInfo.NetworkRes networkInfo = null;
    // adapters keyed by network name
    public final HashMap<String, AGOfferwallAdapter> adapters = new HashMap<>();

    /**
     * Lazily created under lock, so concurrent first calls receive the same instance.
     */
    public static OfferwallManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new OfferwallManager();
            }
            return instance;
        }
    }

    public OfferwallManager() {

    }

    /**
     * Static, but it locks on the given manager, so it serializes with that manager's synchronized
     * methods. An uninitialized adapter is initialized with networkInfo's SDK key and shown later
     * by AdapterInitCallback. An initialized adapter is cached under the network name if absent
     * and shown immediately.
     */
    public static void openWithAdapter(final OfferwallManager manager, final AGOfferwallAdapter adapter,
                                       final String network) {
        synchronized (manager) {
            if (!adapter.isInitialize()) {
                adapter.initialize(manager.activity, manager.networkInfo.getSdkKey(),
                        new AdapterInitCallback(manager, adapter, network));
            } else {
                if (!manager.adapters.containsKey(network)) {
                    manager.adapters.put(network, adapter);
                }
                manager.setUserId(adapter);
                manager.showOfferwall(adapter);
            }
        }
    }

    public final synchronized void show(final String unitId, final Activity activity,
                           final OfferwallListener listener) {
        this.activity = activity;
        this.listener = listener;

        // Runs after activity and listener are replaced, so even a rejected call redirects
        // callbacks of a show already in progress.
        if (TextUtils.isEmpty(unitId)) {
            Logger.logi("unitId is empty");
            notifyFailedToOpen(unitId, DraririaGlobalError.INVALID_REQUEST);
            return;
        }

        // check sdk has been initialized
        if (!GlobalSdkManager.getInstance().isInitialized()) {
            notifyFailedToOpen(unitId, DraririaGlobalError.INITIALIZE_ERROR);
            return;
        }

        // A second show during an active one returns with no listener callback, but it has already
        // swapped activity and listener above.
        if (showing) {
            Logger.logi("DraririaGlobalOfferwall.show called when performing an show process");
            return;
        }

        // check userId
        if (TextUtils.isEmpty(GlobalSdkManager.getInstance().secretKey)) {
            // The check is on GlobalSdkManager.secretKey, which setUserId passes to the adapter
            // for media that are not managed.
            Logger.logi("userId must be set before request showOfferwall");
            notifyFailedToOpen(unitId, DraririaGlobalError.USER_SETTING_ERROR);
            return;
        }

        // Clears the previous show's unit data so that early failures log "" or the SDK media id
        // instead of stale values. mediaInfo is refreshed in requestMediaInfo instead.
        offerwallInfo = null;
        unitInfo = null;
        networkInfo = null;

        showing = true;

        loadOfferwall(unitId);
    }

    public final synchronized void loadOfferwall(final String unitId) {
        requestMediaInfo(unitId, new MediaInfoResponseCallback(this, unitId));
    }

    public final synchronized void requestMediaInfo(final String unitId,
        final MediaInfoResponseCallback callback) {

        // Reuses the media info stored during SDK initialization. When it is null, the info is
        // fetched now and MediaInfoCallback validates it before continuing.
        mediaInfo = GlobalSdkManager.getInstance().offerwallMediaInfo;

        if (mediaInfo == null) {
            final Executor<GofferwallMediaInfo> call =
                    DraririaAdapter.service().getOfferwallMediaInfo();

            DraririaAdapter.getInstance().asyncServerCall(
                    call,
                    new MediaInfoCallback(this, unitId, callback));
        } else {
            // The cached path does not go through MediaInfoCallback's status and monetized checks.
            // It passes nulls, which MediaInfoResponseCallback ignores.
            callback.onResponse(null, null);
        }

    }

    /**
     * Used only when no locale is set. The reply goes to OfferwallInfoCallback.
     */
    public static void requestOfferwallInfo(final OfferwallManager manager, final String unitId) {
        synchronized (manager) {
            final Executor<GofferwallInfo> call =
                    DraririaAdapter.service().getOfferwallInfo(unitId);
            DraririaAdapter.getInstance().asyncServerCall(
                    call,
                    new OfferwallInfoCallback(manager, unitId));
        }
    }

    /**
     * Requires offerwallInfo and unitInfo to be set. Managed media send the authorization for the
     * unit as the user id, and other media send secretKey.
     */
    public final synchronized void setUserId(AGOfferwallAdapter adapter) {
        // set user id
        if (offerwallInfo.isUsingDraririaManaged()) {
            adapter.setOfferwallUserId(GlobalSdkManager.getInstance().
                getAuthorization(unitInfo.getAdUnitId()));
        } else {
            adapter.setOfferwallUserId(GlobalSdkManager.getInstance().secretKey);
        }
    }

    /**
     * Checks the cache first, then loads the adapter by name through this class's loader. A newly
     * loaded adapter is not cached here; openWithAdapter or AdapterInitCallback adds it. On a load
     * failure it records a failed visit, notifies the listener and returns null.
     */
    public final synchronized AGOfferwallAdapter getAdapter(final String network) {
        AGOfferwallAdapter adapter = adapters.get(network);

        if (adapter != null) {
            // there is initialized adapter instance
            return adapter;
        }

        try {
            adapter = (AGOfferwallAdapter) NetworkAdapterClassLoader.getNetworkAdapter(
                    OfferwallManager.class.getClassLoader(), network);
        } catch (Exception e) {
            // ClassCastException is logged as "not found" and every other exception as a load
            // failure. Both then take the same reporting path.
            if (e instanceof ClassCastException) {
                Logger.logi(
                    "Drariria Global Adapter Not Found : " + network +
                    ", exception : " + e.getLocalizedMessage()
                );
            } else {
                Logger.logi(
                    "Drariria Global Adapter Load Failed : " + network +
                        ", Throwable : " + e.getLocalizedMessage()
                );
            }
            Bundle bundle = new Bundle();
            bundle.putString("desc", "Not Found Drariria Global Network Adapter");
            logVisit(unitInfo.getAdUnitId(), bundle, DraririaGlobalNetworkResult.RESULT_COMMON_FAIL.getCode());
            notifyFailedToOpen(unitInfo.getAdUnitId(), DraririaGlobalError.INTERNAL_ERROR);
            return null;
        }

        return adapter;
    }

    /**
     * networkInfo supplies the placement name and must be set. Passing this manager as the
     * adapter's listener routes the adapter's events to the overrides below.
     */
    public final synchronized void showOfferwall(AGOfferwallAdapter offerwallAdapter) {
        offerwallAdapter.showOfferwall(
                activity,
                unitInfo.getAdUnitId(),
                networkInfo.getPlacementName(),
                this
        );
    }

    // pick the first supported network, tapjoy before tnk
    public final synchronized String selectNetwork(GofferwallInfo.GofferwallUnitRes unitInfo) {
        // A non-empty networkName takes priority. If the unit lacks that network the result is ""
        // with no fallback, for example networkName "a" with unit networks {"b"} gives "".
        Map<String, GofferwallInfo.NetworkRes> networks = unitInfo.getNetworks();

        if (!TextUtils.isEmpty(networkName)) {
            return networks.containsKey(networkName) ? networkName : "";
        }
        if (networks.containsKey("tapjoy")) {
            return "tapjoy";
        } else if (networks.containsKey("tnk")) {
            return "tnk";
        } else {
            return "";
        }
    }

    // log visit
    public final void logVisit(final String unitId, Bundle extra, final int resultCode) {
        // Accepts null extras. Otherwise it writes into the caller's bundle and overwrites any of
        // these keys the caller already set.
        if (extra == null) {
            extra = new Bundle();
        }
        // Falls back to "" and GlobalSdkManager.mediaId when no unit or offerwall info is loaded
        // yet, as when show fails early.
        extra.putString("network", (unitInfo != null ?
            selectNetwork(unitInfo) : ""));
        extra.putString("mediaId", offerwallInfo != null ? String.valueOf(offerwallInfo.getMediaId()) :
                GlobalSdkManager.getInstance().mediaId);
        extra.putString("unitId", unitId);
        extra.putString("adid", GlobalSdkManager.getInstance().sessionToken);
        extra.putString("mediauserid", GlobalSdkManager.getInstance().getAuthorization(unitId));
        extra.putInt("result", resultCode);
        // Queued under the same event name as the success record in onOfferwallOpened.
        ReportQueueHolder.REPORT_QUEUE.enqueue("gofferwallVisit", extra);
    }

    public final void notifyFailedToOpen(final String unitId, final DraririaGlobalError error) {
        // Cleared before the activity check, so a new show is allowed even when no activity exists
        // to notify on. The listener is read later on the UI thread, so the one current at that
        // moment is used.
        showing = false;
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (listener != null) {
                listener.onOfferwallFailedToOpen(unitId, error);
            }
        });
    }

    @Override
    public final void onOfferwallOpened(final String unitId) {
        // Reads unitInfo and offerwallInfo without null checks, so both must still hold the
        // current show's data. The success visit is recorded before the app is notified.
        Bundle extra = new Bundle();
        extra.putString("network", selectNetwork(unitInfo));
        extra.putString("mediaId", String.valueOf(offerwallInfo.getMediaId()));
        extra.putString("unitId", unitId);
        extra.putString("adid", GlobalSdkManager.getInstance().sessionToken);
        extra.putString("mediauserid", GlobalSdkManager.getInstance().getAuthorization(unitId));
        extra.putInt("result", DraririaGlobalNetworkResult.RESULT_SUCCESS.getCode());
        ReportQueueHolder.REPORT_QUEUE.enqueue("gofferwallVisit", extra);
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (listener != null) {
                    listener.onOfferwallOpened(unitId);
                }
            });
        }
    }

    @Override
    public final void onOfferwallClosed(final String unitId) {
        // Clearing the flag lets the next show run. The app listener is not told about the close.
        showing = false;
        Logger.logi("onOfferwallClosed " + unitId);
    }

    @Override
    public final void onOfferwallRewarded(final    String unitId,final RewardItem reward) {
        // The reward is only logged here; no reward callback reaches the app listener from this
        // method.
        Logger.logi("onOfferwallRewarded " + reward.getAmount() + reward.getType());
    }

    @Override
    public final void onOfferwallFailedToOpened(final String unitId,
                                          final DraririaGlobalError draririaError,
                                          Bundle extra) {
        // Failures reported by the adapter get a visit record with the adapter's extras, then
        // follow the same listener path as internal failures.
        logVisit(unitId, extra, DraririaGlobalNetworkResult.RESULT_COMMON_FAIL.getCode());
        notifyFailedToOpen(unitId, draririaError);
    }

}
