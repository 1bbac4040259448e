/*
 * Holds developer settings that initDevMode reads from a content provider into a static DevInfo,
 * which the static getters then read. Until initDevMode has run, or when its query fails, the
 * getters return false or an empty string. A failed query leaves any earlier devInfo in place,
 * because the exception is swallowed before the assignment.
 */
package com.drariria.global.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

public class DevUtils {

    private static final String devServerModeFilename = "draririaGlobalSdk_dev_server.txt";
    private static final String extensionTxt = ".txt";
    private static final String devInitSettingFileName = "draririaGlobalSdk_dev_init_info";

    /**
     * Plain holder; initDevMode builds it from primitives, so unboxing the Boolean fields in the
     * getters does not meet null.
     */
    public static class DevInfo {
        Boolean isDevMode;
        Boolean isDevLogMode;
        String mediaId;
        String secretKey;
        String packageName;

        public DevInfo(Boolean isDevMode, Boolean isDevLogMode, String mediaId, String secretKey, String packageName) {
            this.isDevMode = isDevMode;
            this.isDevLogMode = isDevLogMode;
            this.mediaId = mediaId;
            this.secretKey = secretKey;
            this.packageName = packageName;
        }
    }

    private static DevInfo devInfo;

    /**
     * Gives the same result as isDevMode.
     */
    public static boolean checkDevServerModeSetting() {
        return devInfo != null ? devInfo.isDevMode : false;
    }

    /**
     * Empty and missing values both come back as an empty string, never null.
     */
    public static String getMediaId() {
        if (devInfo != null && !TextUtils.isEmpty(devInfo.mediaId)) {
            return devInfo.mediaId;
        }
        return "";
    }

    public static String getSecretKey() {
        if (devInfo != null && !TextUtils.isEmpty(devInfo.secretKey)) {
            return devInfo.secretKey;
        }
        return "";
    }

    public static String getPackageName() {
        if (devInfo != null && !TextUtils.isEmpty(devInfo.packageName)) {
            return devInfo.packageName;
        }
        return "";
    }

    public static boolean isDevMode() {
        if (devInfo != null) {
            return devInfo.isDevMode;
        }
        return false;
    }

    public static boolean isDevLogMode() {
        if (devInfo != null) {
            return devInfo.isDevLogMode;
        }
        return false;
    }

    /**
     * True only when mediaId, secretKey and packageName are all non-empty; the dev mode flags are
     * not checked.
     */
    public static boolean checkDevServerInitSetting() {
        if (devInfo != null && !TextUtils.isEmpty(devInfo.mediaId) && !TextUtils.isEmpty(devInfo.secretKey)
                && !TextUtils.isEmpty(devInfo.packageName)) {
            return true;
        }
        return false;
    }

    public static void initDevMode(Context context) {
        Cursor cursor = null;
        try {
            String uriAuth  = "content://com.drariria.global.sampleapp.provider";
            Uri uri = Uri.parse(uriAuth);
            cursor = context.getContentResolver().query(uri, null, null, null, null);

            boolean isDevMode = false;
            boolean isDevLogMode = false;
            String mediaId = "";
            String secretKey = "";
            String packageName = "";

            // A null cursor throws here and is caught, leaving devInfo unchanged. With an empty
            // cursor the defaults stay, so devInfo is still replaced, with dev mode off and empty
            // strings.
            if (cursor.moveToFirst()) {
                // A flag is true only when the stored integer is exactly 1.
                isDevMode = (cursor.getInt(cursor.getColumnIndex("isDevServerMode")) == 1);
                isDevLogMode = (cursor.getInt(cursor.getColumnIndex("isDevLogMode")) == 1);
                mediaId = cursor.getString(cursor.getColumnIndex("mediaId"));
                secretKey = cursor.getString(cursor.getColumnIndex("secretKey"));
                packageName = cursor.getString(cursor.getColumnIndex("packageName"));
            }

            devInfo = new DevInfo(
                    isDevMode,
                    isDevLogMode,
                    mediaId,
                    secretKey,
                    packageName
            );
        } catch (Exception e) {
        } finally {
            // Runs on every path, including after a caught exception.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
