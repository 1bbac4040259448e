/*
 * Handles the offerwall info reply that was requested with a locale, then selects a network and
 * opens the offerwall through its adapter. It applies the same ordered checks and manager field
 * updates as the no-locale reply path. It also rejects a unit whose network map is empty before
 * selection. Any failed check notifies the app listener with an error code and ends the open. A
 * 500 response or a transport failure is also recorded as a failed visit.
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

public final class UnitInfoCallback implements Callback {

    public final String unitId;
    public final OfferwallManager manager;

    public UnitInfoCallback(final OfferwallManager manager, final String unitId) {
        this.manager = manager;
        this.unitId = unitId;
    }

    /**
     * Both this failure and a 500 response are reported as NETWORK_ERROR. Every other rejection
     * uses SERVER_SETTING_ERROR or INTERNAL_ERROR.
     */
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
        // Handled before isSuccessful so that the server's error body, when present, is attached
        // to the visit record.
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

        // A 401 is logged separately but reports the same error as any other non-success status
        // below.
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

        // A successful status with no body counts as an internal error, not a server setting
        // error.
        if (response.body() == null) {
            Logger.log("Response body is empty.");
            manager.notifyFailedToOpen(unitId, DraririaGlobalError.INTERNAL_ERROR);
            return;
        }

        // Replaces the manager's offerwall info before the monetized check, so logVisit reports
        // the media id of this reply even when the open is rejected.
        manager.offerwallInfo = (GofferwallInfo) response.body();

        // check monetized of media
        if (!manager.offerwallInfo.isMonetized()) {
            Logger.log("Media is not monetized.");
            manager.notifyFailedToOpen(unitId, DraririaGlobalError.SERVER_SETTING_ERROR);
            return;
        }

        // find matched unit info
        GofferwallInfo.GofferwallUnitRes unitRes = null;
        // Every unit is compared. With duplicate ids the last matching unit is kept.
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

        // Stored on the manager because setUserId, showOfferwall and logVisit read the ad unit id
        // from it, not from this callback.
        manager.unitInfo = unitRes;

        // Rejects a unit with no networks up front, which gives a clearer log line than the media
        // info check that would otherwise fail on the "" selection.
        if (manager.unitInfo.getNetworks().isEmpty()) {
            Logger.log("not exist gofferwall network in unit info");
            manager.notifyFailedToOpen(unitId, DraririaGlobalError.SERVER_SETTING_ERROR);
            return;
        }

        // Follows the manager's explicit networkName if one is set, otherwise its preferred order.
        // The result can still be "" if the unit lists only other networks.
        String selectedNetWork = manager.selectNetwork(manager.unitInfo);
        // check the selected network in media info
        if (manager.mediaInfo.getNetworks() == null
                || !manager.mediaInfo.getNetworks().containsKey(selectedNetWork)) {
            Logger.log("not exist gofferwall network in media info");
            manager.notifyFailedToOpen(unitId, DraririaGlobalError.SERVER_SETTING_ERROR);
            return;
        }

        // The unit's entry for the network provides the SDK key used by openWithAdapter and the
        // placement name used by showOfferwall.
        manager.networkInfo = manager.unitInfo.getNetworks().get(selectedNetWork);

        // A null result means loading failed. getAdapter has then already recorded the visit and
        // notified the listener once.
        AGOfferwallAdapter adapter = manager.getAdapter(selectedNetWork);

        if (adapter == null) {
            Logger.log("Gofferwall network adapter is empty");
            manager.notifyFailedToOpen(unitId, DraririaGlobalError.SERVER_SETTING_ERROR);
            return;
        }

        // Continues the open under the manager's lock, initializing the adapter first when needed.
        OfferwallManager.openWithAdapter(manager, adapter, selectedNetWork);
    }

}
