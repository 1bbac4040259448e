/*
 * Uploads queued analytics events in the background. Each pass peeks at up to 10 items under the
 * queue's monitor, posts them as one AnalyticsReport outside the lock, and on success removes that
 * many items from the head. Any read, network or server error ends the run and leaves the items
 * for the next flush. Without authorization, the task asks for a new session and stops.
 * onPostExecute posts the next flush 300 seconds later and clears isSending.
 */
package com.drariria.global.core;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.drariria.global.model.request.AnalyticData;
import com.drariria.global.model.request.AnalyticsReport;
import com.drariria.global.network.DraririaAdapter;
import com.drariria.global.nrest.Executor;
import com.drariria.global.nrest.Response;
import com.drariria.global.util.Logger;

import java.io.IOException;
import java.util.List;

public final class SendStatisticsLogTask extends AsyncTask<Void, Void, Void>
{
    public final ReportQueue queue;

    public SendStatisticsLogTask(final ReportQueue queue)
    {
        this.queue = queue;
    }

    @Override
    public final void onPreExecute()
    {
        // do nothing
    }

    @Override
    public final Void doInBackground(final Void... voids)
    {
        // Returning early still runs onPostExecute, which clears isSending and reschedules.
        if(queue.queue == null)
        {
            Logger.loge("queue is not initialized");
            return null;
        }

        // no authorization
        if(TextUtils.isEmpty(DraririaAdapter.getInstance().getAuthorization()))
        {
            // Queued items are kept; sessionReInit is requested and the next scheduled flush tries
            // again.
            Logger.loge("no authorization in SendStatisticsLogTask");
            DraririaAdapter.getInstance().sessionReInit();
            return null;
        }

        // hasItems takes the lock on each pass, so enqueue can add items between batches.
        while(hasItems())
        {
            List<AnalyticData> analyticDatas;
            // The lock covers only the peek, not the network call, so enqueue is not blocked
            // during an upload.
            synchronized(queue)
            {
                try
                {
                    // peek reads without removing. For example, 23 items are sent as batches of
                    // 10, 10 and 3.
                    analyticDatas = queue.queue.peek(10);
                    Logger.log("number of report items - total in the queue: " +
                            queue.queue.size() + ", items to send: " + analyticDatas.size());
                }
                catch(Exception e)
                {
                    Logger.loge("can't get report entries from the queue", e);
                    if(!queue.recreateQueue())
                    {
                        Logger.loge("trying to recreate report queue failed");
                        queue.queue = null;
                    }
                    return null;
                }
                catch(OutOfMemoryError e)
                {
                    // Recreating the queue after an OutOfMemoryError discards every queued event.
                    // The Throwable catch covers recreation failing again under low memory.
                    System.gc();
                    Logger.loge("OutOfMemoryError during getting report entries from the queue", e);
                    try
                    {
                        if(!queue.recreateQueue())
                        {
                            Logger.loge("trying to recreate report queue failed");
                            queue.queue = null;
                        }
                    }
                    catch(Throwable t)
                    {
                        Logger.loge("failed to recreate the queue", t);
                    }
                    return null;
                }
            }

            final AnalyticsReport log =
                    new AnalyticsReport(System.currentTimeMillis(), queue.mediaId, analyticDatas);

            Executor<String> statisticsExecutor = DraririaAdapter.service()
                    .postAnalyticsReport(log);

            Response<String> response;
            try
            {
                // execute runs the request synchronously on this background thread.
                response = statisticsExecutor.execute();
            }
            catch(IOException e)
            {
                Logger.loge("NRest response failure: IOException: " + e);
                e.printStackTrace();
                return null;
            }
            catch(Exception e)
            {
                Logger.loge("NRest response failure: Exception: " + e);
                e.printStackTrace();
                return null;
            }
            catch(Throwable t)
            {
                Logger.loge("NRest response failure: Throwable: " + t);
                t.printStackTrace();
                return null;
            }

            if(response.isSuccessful())
            {
                synchronized(queue)
                {
                    try
                    {
                        // Removes analyticDatas.size() items from the head of the queue.
                        queue.queue.remove(analyticDatas.size());
                    }
                    catch(Exception e)
                    {
                        // If removal fails, the sent items stay in the queue and will be sent
                        // again by a later flush.
                        Logger.loge("failed to remove entries", e);
                        return null;
                    }
                    Logger.log("number of report items remaining: " + queue.queue.size());
                }
            }
            else
            {
                // A response that is not successful keeps the batch in the queue and ends the run.
                Logger.loge("NRest response failure: code: " + response.code());
                return null;
            }
        }

        Logger.log("no remaining report entry in the queue");
        return null;
    }

    private boolean hasItems()
    {
        synchronized(queue)
        {
            // The null check is needed because the failure paths above can set the queue to null.
            return queue.queue != null && !queue.queue.isEmpty();
        }
    }

    @Override
    public final void onPostExecute(final Void aVoid)
    {
        // schedule the next flush
        if(!Logger.checkDeveloperSetting())
        {
            // Runs on the main thread after every run, whatever its outcome, and posts the next
            // flush 300 000 ms later.
            new Handler(Looper.getMainLooper()).postDelayed(new ReportFlushRunnable(queue), 300 * 1000);
        }
        // Cleared only here, so a new flush can start once this task has finished.
        queue.isSending = false;
    }
}
