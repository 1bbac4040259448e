package com.drariria.global.model.request;

import java.util.List;

/**
 * Body posted to /analytics/v2/report; mediaId is numeric here while DraririaAdapter keeps it as a
 * String.
 */
public class AnalyticsReport {


    private long clientTime;
    private int mediaId;
    private List<AnalyticData> datas;


    public AnalyticsReport(){}

    public AnalyticsReport(long clientTime, int mediaId, List<AnalyticData> datas) {
        this.clientTime = clientTime;
        this.mediaId = mediaId;
        this.datas = datas;
    }
}
