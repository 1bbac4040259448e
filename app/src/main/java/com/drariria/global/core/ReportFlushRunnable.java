/*
 * Posted to a main-thread Handler; when it runs it calls flush on its queue.
 */
package com.drariria.global.core;

public final class ReportFlushRunnable implements Runnable
{
    public final ReportQueue reportQueue;

    public ReportFlushRunnable(ReportQueue reportQueue)
    {
        this.reportQueue = reportQueue;
    }

    @Override
    public final void run()
    {
        reportQueue.flush();
    }
}
