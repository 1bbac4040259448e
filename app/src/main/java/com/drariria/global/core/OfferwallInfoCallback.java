/*
 * Handles the offerwall info reply when no locale is set and, when every check passes, opens the
 * offerwall through the chosen network adapter. The checks run in a fixed order: HTTP status,
 * body, monetization, matching unit, unit activation, network presence in media info and adapter
 * availability. The first check that fails notifies the app listener and stops. Along the way it
 * fills manager.offerwallInfo, unitInfo and networkInfo, which setUserId, showOfferwall and
 * logVisit read later, so all three must be set before openWithAdapter runs.
 */
package com.drariria.global.core;

import android.os.Bundle;

import com.drariria.global.DraririaGlobalError;
import com.drariria.global.DraririaGlobalNetworkResult;
import com.drariria.global.mediation.AGOfferwallAdapter;
import com.drariria.global.model.response.GofferwallInfo;
import com.drariria.global.nrest.Callback;
import com.drariria.global.nrest.Executor;
import com.drariria.global.nrest.Response;
import com.drariria.global.util.Logger;

public final class OfferwallInfoCallback implements Callback {

    public final String unitId;
    public final OfferwallManager manager;

    public OfferwallInfoCallback(final OfferwallManager manager, final String unitId) {
        this.manager = manager;
        this.unitId = unitId;
    }

    @Override
    public void onFailure(final Executor call, final Throwable throwable) {
        Bundle bundle = new Bundle();
        bundle.putString("desc", "GofferwallInfo response onFailure : " +
                        throwable.getLocalizedMessage());
        manager.logVisit(unitId, bundle, DraririaGlobalNetworkResult.RESULT_COMMON_FAIL.getCode());
        manager.notifyFailedToOpen(unitId, DraririaGlobalError.NETWORK_ERROR);
    }

    @Override
    public void onResponse(final Executor call, final Response response) {
        // Only a 500 gets a visit record with the server's error body. A 401 or any other
        // non-success code just notifies the listener with SERVER_SETTING_ERROR.
        if (response.code() == 500) {
            Logger.log("Internal Server Error");
            Bundle bundle = new Bundle();
            bundle.putString("desc", "UnitInfo Failed - Internal Server Error");
            bundle.putInt("network_error_code", 500);
            if (response.errorBody() != null) {
                bundle.putString("network_desc", response.errorBody());
            }
            manager.logVisit(unitId, bundle, DraririaGlobalNetworkResult.RESULT_COMMON_FAIL.getCode());
            manager.notifyFailedToOpen(unitId, DraririaGlobalError.NETWORK_ERROR);
            return;
        }

        if (response.code() == 401) {
            Logger.log("Initialize failed.");
            manager.notifyFailedToOpen(unitId, DraririaGlobalError.SERVER_SETTING_ERROR);
            return;
        }

        if (!response.isSuccessful()) {
            Logger.log("Server response failed.");
            manager.notifyFailedToOpen(unitId, DraririaGlobalError.SERVER_SETTING_ERROR);
            return;
        }

        if (response.body() == null) {
            Logger.log("Response body is empty.");
            manager.notifyFailedToOpen(unitId, DraririaGlobalError.INTERNAL_ERROR);
            return;
        }

        // Assigned before the monetized check, so even a rejected reply replaces the manager's
        // offerwall info, and logVisit then reports its media id.
        manager.offerwallInfo = (GofferwallInfo) response.body();

        // check monetized of media
        if (!manager.offerwallInfo.isMonetized()) {
            Logger.log("Media is not monetized.");
            manager.notifyFailedToOpen(unitId, DraririaGlobalError.SERVER_SETTING_ERROR);
            return;
        }

        // find matched unit info
        GofferwallInfo.GofferwallUnitRes unitRes = null;
        // Scans every unit without breaking, so if two units share the id, the last one wins.
        for (GofferwallInfo.GofferwallUnitRes gofferwallUnitRes : manager.offerwallInfo.getUnits()) {
            if (gofferwallUnitRes.getAdUnitId().equals(unitId)) {
                unitRes = gofferwallUnitRes;
            }
        }

        // check unit info
        if (unitRes == null) {
            Logger.log("Gofferwall unit info is empty.");
            manager.notifyFailedToOpen(unitId, DraririaGlobalError.SERVER_SETTING_ERROR);
            return;
        }

        // check activate of unit info
        if (!unitRes.isActivated()) {
            Logger.log("Gofferwall unit is not activated.");
            manager.notifyFailedToOpen(unitId, DraririaGlobalError.SERVER_SETTING_ERROR);
            return;
        }

        // Set before network selection because logVisit and getAdapter's failure path read the ad
        // unit id from unitInfo. selectNetwork returns "" when no network matches, and the media
        // info lookup below then rejects it unless the media map has an "" key.
        manager.unitInfo = unitRes;

        // select network
        String selectedNetWork = manager.selectNetwork(unitRes);
        // check the selected network in media info
        if (manager.mediaInfo.getNetworks() == null
                || !manager.mediaInfo.getNetworks().containsKey(selectedNetWork)) {
            Logger.log("not exist gofferwall network in media info");
            manager.notifyFailedToOpen(unitId, DraririaGlobalError.SERVER_SETTING_ERROR);
            return;
        }

        // Taken from the unit's network map rather than the media's, so the unit's SDK key and
        // placement name are used to initialize and show.
        manager.networkInfo = manager.unitInfo.getNetworks().get(selectedNetWork);

        // Returns the cached adapter for this network or loads a new one. On a load failure
        // getAdapter has already logged and notified before returning null.
        AGOfferwallAdapter adapter = manager.getAdapter(selectedNetWork);

        if (adapter == null) {
            Logger.log("Gofferwall network adapter is empty");
            manager.notifyFailedToOpen(unitId, DraririaGlobalError.SERVER_SETTING_ERROR);
            return;
        }

        // openWithAdapter either shows at once or initializes the adapter first and leaves showing
        // to AdapterInitCallback.
        OfferwallManager.openWithAdapter(manager, adapter, selectedNetWork);
    }

}
