/*
 * Holds the outcome of one HTTP exchange: status code, converted body when available, raw success
 * and error text, and content headers. Instances come only from create, and no method changes them
 * afterwards.
 */
package com.drariria.global.nrest;

public final class Response<T> {
    private int code;
    /**
     * Null unless the status was 2xx, a converter was set and the response type was not Void.
     */
    private T body;

    /**
     * The unconverted success text; for a 4xx or 5xx status it is empty and the server's text is
     * in errorBody.
     */
    private String rawBody;
    private String errorBody;
    private String contentType;
    /**
     * As reported by HttpURLConnection, which gives -1 when the length is unknown.
     */
    private int contentLength;

    private Response(int code, T body, String rawBody, String errorBody, String contentType, int contentLength) {
        this.code = code;
        this.body = body;

        this.rawBody = rawBody;
        this.errorBody = errorBody;
        this.contentType = contentType;
        this.contentLength = contentLength;
    }

    public static <T> Response<T> create(int code, T body, String rawBody, String errorBody, String contentType, int contentLength) {
        return new Response<T>(code, body, rawBody, errorBody, contentType, contentLength);
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public String errorBody() {
        return errorBody;
    }

    /**
     * For example, 204 counts as successful, while 304 and 404 do not.
     */
    public boolean isSuccessful() {
        return (code >= 200 && code < 300);
    }

    public String message() {
        return "";
    }

    @Override
    public String toString() {
        return "Response{" +
                "isSuccessful=" + isSuccessful() +
                ", code=" + code +
                ", body=" + body +
                ", rawBody='" + rawBody + '\'' +
                ", errorBody='" + errorBody + '\'' +
                ", contentType='" + contentType + '\'' +
                ", contentLength=" + contentLength +
                '}';
    }
}
