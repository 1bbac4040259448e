/*
 * Parsed /session/init response; DraririaAdapter turns its session key into a Bearer Authorization
 * header.
 */
package com.drariria.global.model;

public class SessionInit {

    private String sessionKey;

    private Boolean isChildMedia = false;

    public String getSessionKey() {
        return sessionKey;
    }

    public Boolean isChildMedia() {
        return isChildMedia;
    }
}
