/*
 * Reports a network call's outcome as one of two values, each carrying an integer code.
 */
package com.drariria.global;

public enum DraririaGlobalNetworkResult {
    /**
     * Network failed
     */
    RESULT_COMMON_FAIL(0),

    /**
     * Network success
     */
    RESULT_SUCCESS(1),

    ;

    /**
     * Holds 0 for a failure and 1 for success.
     */
    final int code;

    DraririaGlobalNetworkResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
