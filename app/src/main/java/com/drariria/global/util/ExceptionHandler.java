/*
 * Uncaught-exception handler that queues a crash report through ReportQueueHolder.REPORT_QUEUE and
 * then passes the throwable to the handler it was given. A single shared instance is used, and
 * each getInstance call replaces its delegate. The report is built from the full printed stack
 * trace and the thread name.
 */
package com.drariria.global.util;

import android.os.Bundle;

import com.drariria.global.core.ReportQueueHolder;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String PACKAGE_NAME = "com.drariria.global";
    private static ExceptionHandler sInstance;

    private Thread.UncaughtExceptionHandler mPreHandler;

    private ExceptionHandler(Thread.UncaughtExceptionHandler preHandler) {
        mPreHandler = preHandler;
    }

    /**
     * This method is not synchronized. A later call overwrites the delegate rather than chaining
     * to it, so the last preHandler given wins.
     */
    public static ExceptionHandler getInstance(Thread.UncaughtExceptionHandler preHandler) {
        if (sInstance == null) {
            sInstance = new ExceptionHandler(preHandler);
        } else {
            sInstance.mPreHandler = preHandler;
        }
        return sInstance;
    }

    public void sendCrashReport(Thread thread, Throwable throwable) {
        StringWriter errors = new StringWriter();
        // The whole printed trace, causes included, is both searched for the package name and sent
        // as crash_log.
        throwable.printStackTrace(new PrintWriter(errors));
        String stackTrace = errors.toString();
        // Only crashes whose stack trace mentions com.drariria.global are queued; all others are
        // passed on unreported.
        if (stackTrace.contains(PACKAGE_NAME)) {
            Bundle bundle = new Bundle();
            bundle.putString("thread_name", thread.getName());
            bundle.putString("crash_log", stackTrace);
            ReportQueueHolder.REPORT_QUEUE.enqueue("crashReport", bundle);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        sendCrashReport(thread, throwable);
        if (mPreHandler != this) { // avoid handing the exception back to this handler
            mPreHandler.uncaughtException(thread, throwable);
        }
    }
}
