/*
 * Gets each connection after headers are set and before the request is sent.
 */
package com.drariria.global.nrest;

import java.net.HttpURLConnection;

public interface ConnectionInterceptor {
    void intercept(HttpURLConnection connection);
}
