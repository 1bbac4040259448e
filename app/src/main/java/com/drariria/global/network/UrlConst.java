package com.drariria.global.network;

/**
 * Base URLs that DraririaAdapter chooses between; dev mode overrides the proxy choice.
 */
public final class UrlConst {

    public static final String DRARIRIA_URL_DEV        = "https://edge-dev.drariria.com";
    public static final String DRARIRIA_URL_LIVE       = "https://edge.drariria.com";
    public static final String DRARIRIA_URL_LIVE_CFP   = "https://edge-cf.drariria.com";
}
