package com.drariria.global;

/**
 * Listener for offerwall
 */
public interface OfferwallListener {
    /**
     * Method that will be called when offerwall failed to open
     *
     * @param adapterName Name of mediation network
     * @param error       Error
     */
    void onOfferwallFailedToOpen(String adapterName, DraririaGlobalError error);

    /**
     * Method that will be called when offerwall opened
     *
     * @param adapterName Name of mediation network
     */
    void onOfferwallOpened(String adapterName);
}
