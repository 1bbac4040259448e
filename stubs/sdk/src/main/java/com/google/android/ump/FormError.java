/* Stand-in for the User Messaging Platform consent SDK (com.google.android.ump), which the registry does
   not serve. Its consent server cannot be reached here, so an update fails and consent stays unknown. */
package com.google.android.ump;

public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
