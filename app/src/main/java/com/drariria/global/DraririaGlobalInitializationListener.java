package com.drariria.global;

/**
 * Callback for the outcome of initialization; success is false when initialization failed.
 */
public interface DraririaGlobalInitializationListener {

    /**
     * @param success status of initialization
     */
    void onInitialized(boolean success);
}
