/*
 * Second step of opening an offerwall: once media info is available, it requests the offerwall
 * info for the unit. When the manager has a locale, the request includes it and UnitInfoCallback
 * handles the reply. Without a locale, requestOfferwallInfo sends the reply to
 * OfferwallInfoCallback. A transport failure of the media info request is recorded as a failed
 * visit and reported as a network error.
 */
package com.drariria.global.core;

import android.os.Bundle;
import android.text.TextUtils;

import com.drariria.global.DraririaGlobalError;
import com.drariria.global.DraririaGlobalNetworkResult;
import com.drariria.global.model.response.GofferwallInfo;
import com.drariria.global.network.DraririaAdapter;
import com.drariria.global.nrest.Callback;
import com.drariria.global.nrest.Executor;
import com.drariria.global.nrest.Response;

import java.util.Locale;

public final class MediaInfoResponseCallback implements Callback {

    public final String unitId;
    public final OfferwallManager manager;

    public MediaInfoResponseCallback(final OfferwallManager manager, final String unitId) {
        this.manager = manager;
        this.unitId = unitId;
    }

    @Override
    public void onFailure(final Executor call, final Throwable throwable) {
        // Expects a non-null throwable, which MediaInfoCallback forwards from its own failure.
        Bundle bundle = new Bundle();
        bundle.putString("desc", "MediaInfo response onFailure : " + throwable.getLocalizedMessage());
        manager.logVisit(unitId, bundle, DraririaGlobalNetworkResult.RESULT_COMMON_FAIL.getCode());
        manager.notifyFailedToOpen(unitId, DraririaGlobalError.NETWORK_ERROR);
    }

    /**
     * Both arguments are ignored. requestMediaInfo calls this with two nulls when media info is
     * already cached, so only manager state drives the next request.
     */
    @Override
    public void onResponse(final Executor call, final Response response) {
        // check locale
        if (!TextUtils.isEmpty(manager.locale)) {
            // request GofferwallInfo with locale
            final String locale = manager.locale;
            // Locks the manager, as requestOfferwallInfo does, so that queuing this request does
            // not interleave with the manager's synchronized methods.
            synchronized (manager) {
                // Locale.ROOT makes the upper-casing independent of the device locale, so "ko" is
                // sent as "KO" on every device.
                final Executor<GofferwallInfo> request =
                        DraririaAdapter.service().getOfferwallInfo(unitId, locale.toUpperCase(Locale.ROOT));
                DraririaAdapter.getInstance().asyncServerCall(
                        request,
                        new UnitInfoCallback(manager, unitId));
            }
        } else {
            // request GofferwallInfo
            OfferwallManager.requestOfferwallInfo(manager, unitId);
        }
    }

}
