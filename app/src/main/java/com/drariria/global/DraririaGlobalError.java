/*
 * Fixed set of error values, each pairing an integer code with a message. The private constructor
 * means the static constants below are the only instances. Callers pick one and read its code and
 * message, and the same object is shared by every use.
 */
package com.drariria.global;

public class DraririaGlobalError {

    /**
     * This code is not final, so UNKNOWN_ERROR below copies its value when the class is
     * initialized. UNKNOWN_ERROR keeps -1 even if this field is changed later. The field must stay
     * declared above UNKNOWN_ERROR, since static fields initialize in textual order and a
     * non-final field read before its initializer would still hold 0.
     */
    public static int UNKNOWN_ERROR_CODE = -1;

    /** Error */
    public static final int INTERNAL_ERROR_CODE = 0;
    public static final int MEDIATION_ERROR_CODE = 1;
    public static final int INITIALIZE_ERROR_CODE = 2;
    public static final int SERVER_SETTING_ERROR_CODE = 3;
    public static final int INVALID_REQUEST_CODE = 4;
    public static final int NETWORK_ERROR_CODE = 5;
    public static final int USER_SETTING_ERROR_CODE = 6;

    /** ErrorMessage*/
    public static final String UNKNOWN_ERROR_MSG = "";
    public static final String INTERNAL_ERROR_MSG = "Internal error";
    public static final String MEDIATION_ERROR_MSG = "3rd party mediation network error";
    public static final String INITIALIZE_ERROR_MSG = "mediaId/mediaSecret must be valid";
    public static final String SERVER_SETTING_ERROR_MSG = "Server settings are incorrect";
    public static final String INVALID_REQUEST_MSG = "The request is invalid";
    public static final String NETWORK_ERROR_MSG = "There is a network problem";
    public static final String USER_SETTING_ERROR_MSG = "Userid is not set";

    /**
     * Each constant is built once from its code and message pair. For example, NETWORK_ERROR gets
     * code 5 and the network-problem message.
     */
    public static final DraririaGlobalError UNKNOWN_ERROR = new DraririaGlobalError(UNKNOWN_ERROR_CODE, DraririaGlobalError.UNKNOWN_ERROR_MSG);
    public static final DraririaGlobalError INTERNAL_ERROR = new DraririaGlobalError(INTERNAL_ERROR_CODE, INTERNAL_ERROR_MSG);
    public static final DraririaGlobalError MEDIATION_ERROR = new DraririaGlobalError(MEDIATION_ERROR_CODE, MEDIATION_ERROR_MSG);
    public static final DraririaGlobalError INITIALIZE_ERROR = new DraririaGlobalError(INITIALIZE_ERROR_CODE, INITIALIZE_ERROR_MSG);
    public static final DraririaGlobalError SERVER_SETTING_ERROR = new DraririaGlobalError(SERVER_SETTING_ERROR_CODE, SERVER_SETTING_ERROR_MSG);
    public static final DraririaGlobalError INVALID_REQUEST = new DraririaGlobalError(INVALID_REQUEST_CODE, INVALID_REQUEST_MSG);
    public static final DraririaGlobalError NETWORK_ERROR = new DraririaGlobalError(NETWORK_ERROR_CODE, NETWORK_ERROR_MSG);
    public static final DraririaGlobalError USER_SETTING_ERROR = new DraririaGlobalError(USER_SETTING_ERROR_CODE, USER_SETTING_ERROR_MSG);

    private final int code;
    private final String message;

    /**
     * Private, so callers cannot create new codes or messages. equals is not overridden, so two
     * errors compare equal only when they are the same constant.
     */
    private DraririaGlobalError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // For example, NETWORK_ERROR prints as DraririaGlobalError{code=5, message='There is a
        // network problem'}.
        return "DraririaGlobalError{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
