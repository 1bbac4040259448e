/*
 * Media-level offerwall settings from /gofferwall/v2/gofferwall-media: the same flags as
 * GofferwallInfo, but with one network map for the whole media whose entries carry only an app id
 * and an SDK key.
 */
package com.drariria.global.model.response;

import java.util.Map;

public class GofferwallMediaInfo {

    private int mediaId;

    private boolean monetized;

    private boolean usingDraririaManaged;

    /**
     * Unlike the maps in GofferwallInfo, this one has no initializer, so it can be null.
     */
    private Map<String, NetworkRes> networks;

    public int getMediaId() {
        return mediaId;
    }

    public Map<String, NetworkRes> getNetworks() {
        return networks;
    }

    public boolean isMonetized() {
        return monetized;
    }

    public boolean isUsingDraririaManaged() {
        return usingDraririaManaged;
    }

    public static class NetworkRes {
        String appId;
        String sdkKey;

        public String getAppId() {
            return appId;
        }

        public String getSdkKey() {
            return sdkKey;
        }
    }
}
