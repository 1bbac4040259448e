/*
 * Static logging wrapper over android.util.Log, tagged DraririaSdk plus the caller's location.
 * Info, warning and debug calls print only when showDebugLog has set the flag or DevUtils reports
 * dev log mode; error calls print whatever these settings are. Tags are built by walking the
 * current stack in getTag, so each log call that uses a built tag pays for a stack capture.
 */
package com.drariria.global.util;

import android.util.Log;

public class Logger {
    private static final String TAG_COMMON = "DraririaSdk";
    private static final String developerModeFilename = "adiscopesdk_dev.txt";
    /**
     * Stays false until showDebugLog is called.
     */
    private static boolean isDebugMode;

    public static void showDebugLog(boolean isDebugMode) {
        Logger.isDebugMode = isDebugMode;
    }

    private static boolean isDebugModeEnabled() {
        return isDebugMode;
    }

    public static boolean isEnable() {
        return isDebugModeEnabled() || DevUtils.isDevLogMode();
    }

    public static void logi(String msg) {
        if (isEnable()) {
            Log.i(getTag("logi"), msg);
        }
    }

    public static void logi(String tag, String msg) {
        if (isEnable()) {
            Log.i(tag, msg);
        }
    }

    /**
     * Not gated by isEnable, so errors print whatever the debug settings are.
     */
    public static void loge(String msg) {
        Log.e(getTag("loge"), msg);
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void loge(String msg, Throwable throwable) {
        Log.e(getTag("loge"), msg, throwable);
    }

    public static void loge(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    public static void logw(String msg) {
        if (isEnable()) {
            Log.w(getTag("logw"), msg);
        }
    }

    public static void logw(String tag, String msg) {
        if (isEnable()) {
            Log.w(tag, msg);
        }
    }

    public static void log(String msg) {
        if (isEnable()) {
            Log.d(getTag("log"), msg);
        }
    }

    public static void log(String tag, String msg) {
        if (isEnable()) {
            Log.d(tag, msg);
        }
    }

    /**
     * Logs its result with Log.d directly, so that line prints even when logging is disabled.
     */
    public static boolean checkDeveloperSetting() {
        boolean isForcedDebug = false;
        try {
            isForcedDebug = DevUtils.isDevLogMode();

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("checkDeveloperSetting", "isForcedDebug: " + isForcedDebug);
        return isForcedDebug;
    }

    /**
     * Returns the fully qualified class name, not the simple name.
     */
    public static String tag(Class<?> clz) {
        return clz.getName();
    }

    public static String getTag() {
        return getTag("getTag");
    }

    /**
     * Finds the frame of the method named methodName and tags the log with its caller. For
     * example, loge passes "loge", which gives "DraririaSdk (Foo.java:12) Foo.bar".
     */
    public static String getTag(String methodName) {
        String result = TAG_COMMON;
        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        boolean found = false;
        for (int i = 0; i < traces.length; ++i) {
            // A frame is taken only if the frame after it, its caller, is not the same-named
            // Logger method. An overload that delegates to another is therefore skipped, and the
            // outer caller is tagged.
            if (traces[i].getMethodName().equals(methodName) && i < traces.length - 1
                    && !(traces[i + 1].getMethodName().equals(methodName)
                    && traces[i + 1].getClassName().equals(Logger.class.getName()))) {
                StackTraceElement el = traces[i + 1];
                String fileDesc = " (" + el.getFileName() + ":" + el.getLineNumber() + ")";
                String mtdDesc = " " + el.getClassName().substring(el.getClassName().lastIndexOf(".") + 1);
                String mtdName = "." + el.getMethodName();
                result += (fileDesc + mtdDesc + mtdName);
                found = true;
                break;
            }

        }

        // Cuts the tag to 77 characters plus "...", 80 in all; the bare DraririaSdk tag is never
        // cut.
        if (found && result.length() > 80) {
            result = result.substring(0, 77) + "...";
        }
        return result;
    }
}
