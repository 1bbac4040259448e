/* Stand-in for the Facebook SDK (com.facebook core, common and login). The served library calls Facebook's
   servers from its start and for every event and login, and none can be reached here: events are recorded
   nowhere, and a login answers that it was cancelled. */
package com.facebook;

public final class AccessToken {
    private final String token;

    private AccessToken(String token) {
        this.token = token;
    }

    /** No login ever succeeds, so there is no current token. */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return token;
    }
}
