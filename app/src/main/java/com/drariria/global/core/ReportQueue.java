/*
 * Keeps analytics events in a file-backed ObjectQueue in the cache directory, capped at 100 items
 * by dropping the oldest. initialize2 must run first; until then enqueue and flush only log. flush
 * starts a SendStatisticsLogTask on the thread pool, with isSending ensuring one sender at a time.
 * The first flush is posted 20 seconds after init, and the task reschedules later ones. When file
 * operations fail, recreateQueue deletes the file and starts an empty queue. If recreation also
 * fails, queue is set to null and reporting stops.
 */
package com.drariria.global.core;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.drariria.global.model.request.AnalyticData;
import com.drariria.global.util.Logger;
import com.drariria.global.util.Nson;
import com.drariria.global.util.queue.NsonConverter;
import com.drariria.global.util.queue.ObjectQueue;
import com.drariria.global.util.queue.QueueFile;

import java.io.File;

/**
 * The class for holding the queued report logs into the queue. Those logs will be uploaded to the
 * server by batch manner, e.g. once in 5 minutes.
 *
 * If app is force-terminated, those queued logs will be preserved with queue file.
 */
public final class ReportQueue
{
    /**
     * Null until initialize2 succeeds, and set back to null when recreation fails.
     * SendStatisticsLogTask reads and replaces it while holding this object's monitor.
     */
    public ObjectQueue<AnalyticData> queue;
    /**
     * Saved so recreateQueue can delete and rebuild the same file.
     */
    public String queueFilePath;

    /**
     * True from the moment flush starts a task until that task's onPostExecute, which stops a
     * second upload from starting.
     */
    public boolean isSending;
    /**
     * Copied into every AnalyticsReport that is uploaded.
     */
    public int mediaId;

    public ReportQueue()
    {
        mediaId = 0;
    }

    /**
     * mediaId is updated even on a repeat call, while the existing queue and flush schedule are
     * kept.
     */
    public final synchronized void initialize2(final Context context, int mediaId)
    {
        this.mediaId = mediaId;

        if(queue != null)
        {
            Logger.loge("already initialized");
            return;
        }

        // The file name is fixed, so events left in the file by an earlier process are loaded
        // again on init.
        final File queueFile = new File(context.getCacheDir(), "report_log.queue");
        queueFilePath = queueFile.getPath();

        QueueFile q;
        try
        {
            q = new QueueFile.Builder(queueFile).build();
        }
        catch(Exception e)
        {
            Logger.loge("failed to build queue file", e);
            Logger.loge("report queue not initialized");
            return;
        }

        this.queue = ObjectQueue.create(q,
                new NsonConverter<>(AnalyticData.class));
        this.isSending = false;

        // In developer-setting mode no automatic flush is posted here, and the task's
        // onPostExecute also skips rescheduling.
        if(!Logger.checkDeveloperSetting())
        {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            final ReportFlushRunnable runnable = new ReportFlushRunnable(this);
            mainHandler.postDelayed(runnable, 20 * 1000);
        }
    }

    /**
     * Not synchronized itself. Both callers, enqueue and the upload task, call it while holding
     * this object's monitor. A false return leaves the old queue closed, and callers then set it
     * to null.
     */
    public final boolean recreateQueue()
    {
        try
        {
            queue.close();
        }
        catch(Exception e)
        {
            Logger.loge("can't close report queue", e);
            return false;
        }

        // A missing file is only logged; the rebuild still goes ahead.
        final File queueFile = new File(queueFilePath);
        if(queueFile.exists())
        {
            if(!queueFile.delete())
            {
                Logger.loge("failed to delete queue file: " + queueFilePath);
                return false;
            }
        }
        else
        {
            Logger.loge("queue file not exists: " + queueFilePath);
        }

        QueueFile q;
        try
        {
            q = new QueueFile.Builder(queueFile).build();
        }
        catch(Exception e)
        {
            Logger.loge("failed to build queue file", e);
            return false;
        }

        this.queue = ObjectQueue.create(q,
                new NsonConverter<>(AnalyticData.class));

        return true;
    }

    public final synchronized void enqueue(final String eventName, final Bundle params)
    {
        // The timestamp is taken at enqueue time, before the null check.
        AnalyticData analyticData = new AnalyticData(
                System.currentTimeMillis(), eventName, Nson.getJsonFromBundle(params));
        if (queue == null)
        {
            Logger.loge("queue is not initialized. call initialize() first");
            return;
        }

        Logger.log("queueing the item to report queue: " + analyticData);

        // Keeps the size at most 100 after the add. For example, a file loaded with 105 items
        // loses 6 from the head, leaving 99, and the add brings it to 100.
        while (queue.size() >= 100)
        {
            try
            {
                Logger.logw("report queue max size reached, removing the item at queue head");
                queue.remove();
            }
            catch (Exception e)
            {
                Logger.loge("failed to remove report queue item from head", e);

                // The new event is dropped after a failure even when recreation succeeds, and any
                // queued events are lost with the deleted file.
                if (!recreateQueue())
                {
                    Logger.loge("trying to recreate report queue failed");
                    queue = null;
                }
                return;
            }
        }

        try
        {
            queue.add(analyticData);
        }
        catch (Exception e)
        {
            Logger.loge("failed to add queue item: " + analyticData, e);

            if (!recreateQueue())
            {
                Logger.loge("trying to recreate report queue failed");
                queue = null;
            }
            return;
        }

        Logger.log("current report queue size: " + queue.size());
    }

    public final synchronized void flush()
    {
        if(queue == null)
        {
            Logger.loge("queue is not initialized. call initialize() first");
            return;
        }

        // A flush during an upload does nothing. The running task keeps draining until the queue
        // is empty or an error occurs.
        if(isSending)
        {
            Logger.logw("pushing logs to server in progress");
            return;
        }

        isSending = true;
        final SendStatisticsLogTask sendLogTask = new SendStatisticsLogTask(this);

        try
        {
            // Runs on the shared thread pool instead of AsyncTask's serial executor. If starting
            // fails, isSending is cleared so a later flush can try again.
            sendLogTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        catch(Exception e)
        {
            Logger.loge("error while staring task: ", e);
            isSending = false;
        }
    }
}
