/*
 * One analytics event: the time it happened, its name and a JSON object of parameters; a list of
 * these travels inside AnalyticsReport.
 */
package com.drariria.global.model.request;

import org.json.JSONObject;

public class AnalyticData {

    private long time;
    private String event;
    private JSONObject params;


    /**
     * No-argument constructor leaves time at 0 and event and params null.
     */
    public AnalyticData() {
    }

    public String getEvent() {
        return event;
    }

    public JSONObject getParams() {
        return params;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "AnalyticData{" +
                "time=" + time +
                ", event='" + event + '\'' +
                ", params=" + params +
                '}';
    }

    public AnalyticData(final long time, final String event, final JSONObject params) {
        this.time = time;
        this.event = event;
        this.params = params;
    }
}
