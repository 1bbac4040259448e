/*
 * Media-level flags plus a list of units, each unit carrying an activated flag and its per-network
 * settings in a map keyed by a string.
 */
package com.drariria.global.model.response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Response of the gofferwall-unit lookups in DraririaService.
 */
public class GofferwallInfo {

    private int mediaId;

    private boolean monetized;

    private boolean usingDraririaManaged;

    /**
     * Starts as an empty list, so an instance built without units returns an empty list rather
     * than null.
     */
    private List<GofferwallUnitRes> units = new ArrayList<>();


    public int getMediaId() {
        return mediaId;
    }

    public List<GofferwallUnitRes> getUnits() {
        return units;
    }

    public boolean isMonetized() {
        return monetized;
    }

    public boolean isUsingDraririaManaged() {
        return usingDraririaManaged;
    }

    public static class GofferwallUnitRes {
        String adUnitId;
        boolean activated;
        /**
         * Starts empty; each value holds one network's app id, SDK key, app key and placement
         * name.
         */
        Map<String, NetworkRes> networks = new HashMap<>();

        public String getAdUnitId() {
            return adUnitId;
        }

        public Map<String, NetworkRes> getNetworks() {
            return networks;
        }

        public boolean isActivated() {
            return activated;
        }
    }

    public static class NetworkRes {
        String appId;
        String sdkKey;
        String appKey;
        String placementName;

        public String getAppId() {
            return appId;
        }

        public String getSdkKey() {
            return sdkKey;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getPlacementName() {
            return placementName;
        }
    }
}
