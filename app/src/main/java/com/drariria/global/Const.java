/*
 * Holds shared constants: the OS name, connect and read timeouts of 20 * 1000 = 20000 each, and
 * the SharedPreferences file name and key for a stored device token.
 */
package com.drariria.global;

/**
 * Constants of Drariria
 */
public final class Const {

    public static final String OS_NAME = "android";

    public static final int NETWORK_CONNECT_TIMEOUT_SECOND = 20 * 1000;
    public static final int NETWORK_READ_TIMEOUT_SECOND = 20 * 1000;

    //SharedPreferences
    public static final String SHARED_PREFERENCE_NAME = "drariria-global";
    public static final String SHARED_DEVICE_TOKEN = "SHARED_DEVICE_TOKEN";

}
