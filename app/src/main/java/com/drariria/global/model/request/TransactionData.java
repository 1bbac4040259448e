/*
 * An event record like AnalyticData plus a retry counter that starts at 0 and that only
 * increaseRetryCount raises.
 */
package com.drariria.global.model.request;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionData {

    private int retryCount;
    private long time;
    private String event;
    private JSONObject params;


    public TransactionData() {
    }

    public String getEvent() {
        return event;
    }

    public JSONObject getParams() {
        return params;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Reads a string parameter without throwing on a missing key: a JSONException, as when key is
     * absent, yields an empty string. params must be non-null, because a null params throws a
     * NullPointerException, which is not caught here.
     */
    public String getSafeString(String key) {
        try {
            return params.getString(key);
        } catch (JSONException e) {
            return "";
        }
    }

    public long getTime() {
        return time;
    }

    public void increaseRetryCount() {
        this.retryCount++;
    }

    @Override
    public String toString() {
        return "TransactionData{" +
                "retryCount=" + retryCount +
                ", time=" + time +
                ", event='" + event + '\'' +
                ", params=" + params +
                '}';
    }

    public TransactionData(final long time, final String event, final JSONObject params) {
        this.retryCount = 0;
        this.time = time;
        this.event = event;
        this.params = params;
    }
}
