/*
 * Maps a network name to its adapter package and its fully qualified adapter class name. Only
 * "tapjoy" and "tnk" are known, and any other name yields "".
 */
package com.drariria.global;

public class NetworkInfo {
    public static final String NETWORK_TAPJOY = "tapjoy";
    public static final String NETWORK_TNK = "tnk";

    public static final String PACKAGE_TAPJOY = "com.drariria.global.adapter.tapjoy";
    public static final String PACKAGE_TNK = "com.drariria.global.adapter.tnk";

    public static final String ADAPTER_TAPJOY = "TapjoyAdapter";
    public static final String ADAPTER_TNK = "TNKAdapter";

    /**
     * For example, "tapjoy" gives "com.drariria.global.adapter.tapjoy", and an unknown name gives
     * "".
     */
    public static String getPackage(String networkName) {
        String packageName = "";
        // Switching on a null String throws NullPointerException, so callers must pass a non-null
        // name.
        switch (networkName) {
            case NETWORK_TAPJOY:
                packageName = PACKAGE_TAPJOY;
                break;
            case NETWORK_TNK:
                packageName = PACKAGE_TNK;
                break;
            default:
                break;
        }
        return packageName;
    }

    /**
     * Builds the fully qualified class name, for example "tnk" becomes
     * "com.drariria.global.adapter.tnk.TNKAdapter". Unknown names give "".
     */
    public static String getAdapterReference(String networkName) {
        String adapterName;
        switch (networkName) {
            case NETWORK_TAPJOY:
                adapterName = PACKAGE_TAPJOY + "." + ADAPTER_TAPJOY;
                break;
            case NETWORK_TNK:
                adapterName = PACKAGE_TNK + "." + ADAPTER_TNK;
                break;

            default:
                adapterName = "";
                break;
        }
        return adapterName;
    }
}
