package com.drariria.global.network;

/**
 * Base URLs that DraririaAdapter chooses between; dev mode overrides the proxy choice. All three are
 * the offerwall server set by the system property drariria.server, by default the one on this machine.
 */
public final class UrlConst {

    private static final String SERVER = System.getProperty("drariria.server", "http://127.0.0.1:18080");

    public static final String DRARIRIA_URL_DEV        = SERVER;
    public static final String DRARIRIA_URL_LIVE       = SERVER;
    public static final String DRARIRIA_URL_LIVE_CFP   = SERVER;
}
