/*
 * Validates the reply to the media info request, stores the media info on the manager and then
 * passes control to the next callback in the open chain. Every rejected reply ends the open
 * through notifyFailedToOpen, which clears the manager's showing flag and informs the app
 * listener. Within this class, only a 500 response is also recorded as a failed visit, together
 * with the server's error body.
 */
package com.drariria.global.core;

import android.os.Bundle;

import com.drariria.global.DraririaGlobalError;
import com.drariria.global.DraririaGlobalNetworkResult;
import com.drariria.global.model.response.GofferwallMediaInfo;
import com.drariria.global.nrest.Callback;
import com.drariria.global.nrest.Executor;
import com.drariria.global.nrest.Response;
import com.drariria.global.util.Logger;

public final class MediaInfoCallback implements Callback {

    public final String unitId;
    public final OfferwallManager manager;
    public final MediaInfoResponseCallback callback;

    public MediaInfoCallback(final OfferwallManager manager, final String unitId,
        final MediaInfoResponseCallback callback) {
        this.manager = manager;
        this.unitId = unitId;
        this.callback = callback;
    }

    /**
     * Transport failures are not reported here. They go to the wrapped callback, which records the
     * visit and notifies the listener. The call argument is replaced with null.
     */
    @Override
    public void onFailure(Executor call, Throwable throwable) {
        Logger.loge("getGofferwallMediaInfo failure => " + throwable);
        callback.onFailure(null, throwable);
    }

    @Override
    public void onResponse(Executor call, Response response) {
        // The 500 check comes before isSuccessful so that server errors get a visit record with
        // the error body. A 401 or any other non-2xx code only notifies the listener, with
        // INTERNAL_ERROR.
        if (response.code() == 500) {
            Logger.log("Internal Server Error");
            Bundle bundle = new Bundle();
            bundle.putString("desc", "MediaInfo Failed - Internal Server Error");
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
            manager.notifyFailedToOpen(unitId, DraririaGlobalError.INTERNAL_ERROR);
            return;
        }
        if (!response.isSuccessful()) {
            Logger.log("Server response failed.");
            manager.notifyFailedToOpen(unitId, DraririaGlobalError.INTERNAL_ERROR);
            return;
        }
        if (response.body() == null) {
            Logger.log("Response body is empty");
            manager.notifyFailedToOpen(unitId, DraririaGlobalError.INTERNAL_ERROR);
            return;
        }

        // Stored before the monetized check, so manager.mediaInfo stays set even when this open is
        // rejected. The unit callbacks later read its network map to confirm the selected network.
        manager.mediaInfo = (GofferwallMediaInfo) response.body();

        // check monetized of media
        if (!manager.mediaInfo.isMonetized()) {
            Logger.log("Media is not monetized.");
            manager.notifyFailedToOpen(unitId, DraririaGlobalError.SERVER_SETTING_ERROR);
            return;
        }

        // MediaInfoResponseCallback ignores both arguments and reads manager state, so only the
        // call to onResponse matters.
        callback.onResponse(null, response);
    }

}
