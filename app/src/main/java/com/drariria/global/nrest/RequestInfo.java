package com.drariria.global.nrest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * One request as NRest builds it from a service method and its arguments: method, path with its
 * query, headers, body, and the type the response body is converted to.
 */
public class RequestInfo {
    private String method;
    private String path;
    private String body;
    private final Map<String, String> header = new HashMap<>();
    private Type responseType;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    public Type getResponseType() {
        return responseType;
    }

    public void setResponseType(Type responseType) {
        this.responseType = responseType;
    }
}
