/*
 * Static helpers around the shared analytics report queue and the adapter's server choice; the
 * queue helpers catch exceptions and signal failure as null or false.
 */
package com.drariria.global.network;

import com.drariria.global.core.ReportQueue;
import com.drariria.global.core.ReportQueueHolder;
import com.drariria.global.model.request.AnalyticData;

import java.io.IOException;
import java.util.List;

public class DraririaUtils {

    /**
     * Copies the queue while holding its lock; returns null on any failure instead of throwing.
     */
    private static List<AnalyticData> getQueuedReports() {
        try {
            List<AnalyticData> queuedAnalyticsReportArray = null;

            final ReportQueue analyticsReports = ReportQueueHolder.REPORT_QUEUE;
            // Locks the queue object itself, so the copy is taken while no other block
            // synchronized on it runs.
            synchronized (analyticsReports) {
                try {
                    queuedAnalyticsReportArray = analyticsReports.queue.asList();
                } catch (Exception e) {
                    // An inner failure leaves the list null, so callers get null just as with an
                    // outer failure.
                    e.printStackTrace();
                }
            }

            return queuedAnalyticsReportArray;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isLiveServer() {
        // Delegates to the adapter singleton, so the result follows its current base URL.
        return DraririaAdapter.getInstance().isLiveServer();
    }

    /**
     * Returns false instead of throwing when flushing the queue fails.
     */
    private static boolean sendAnalyticsLog() {
        try {
            ReportQueueHolder.REPORT_QUEUE.flush();

            // True only means flush returned without throwing.
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
