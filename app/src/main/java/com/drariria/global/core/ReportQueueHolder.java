/*
 * Holds the single process-wide ReportQueue that GlobalSdkManager initializes.
 */
package com.drariria.global.core;

public abstract class ReportQueueHolder
{
    public static final ReportQueue REPORT_QUEUE = new ReportQueue();
}
