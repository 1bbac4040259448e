/* Stand-in for the Facebook SDK (com.facebook core, common and login). The served library calls Facebook's
   servers from its start and for every event and login, and none can be reached here: events are recorded
   nowhere, and a login answers that it was cancelled. */
package com.facebook;

public final class FacebookRequestError {
    private final int errorCode;
    private final String errorMessage;

    FacebookRequestError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
