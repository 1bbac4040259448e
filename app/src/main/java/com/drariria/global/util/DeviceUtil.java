/*
 * Device helpers: checks for app install and launch, a cached screen width, and a persistent
 * device token. The token is cached in a static field and stored under SHARED_DEVICE_TOKEN through
 * Utils. When no token is stored, it is derived from the wlan0 MAC address hashed with
 * MD5Util.md5, or, without a MAC, from a UUID seeded by ANDROID_ID. The width and the token are
 * each computed once per process and reused afterward.
 */
package com.drariria.global.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;

import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class DeviceUtil {
    private static String sDeviceToken;
    private static int deviceWidth=-1;

    /**
     * An installed app with no launch intent, such as one without a launcher activity, is reported
     * as not installed.
     */
    public static boolean checkAppInstalled(Context context, String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getLaunchIntentForPackage(pkgName) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The same seed always gives the same name-based UUID. A null seed gives a random UUID, so a
     * later fresh derivation would produce a different token.
     */
    private static String generateUdid(String seed) {
        UUID uuid = null;
        if (seed != null) {
            try {
                uuid = UUID.nameUUIDFromBytes(seed.getBytes("utf8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            uuid = UUID.randomUUID();
        }
        return uuid.toString();
    }

    public static String getDeviceToken(Context context) {
        // Only a call that finds the cache empty touches storage; later calls return the static
        // field.
        if (TextUtils.isEmpty(sDeviceToken)) {
            sDeviceToken = Utils.loadString(context, "SHARED_DEVICE_TOKEN");
            // Two specific stored values are treated as absent, so a fresh token is derived and
            // saved over them.
            if ("0f607264fc6318a92b9e13c65db7cd3c".equalsIgnoreCase(sDeviceToken)) {
                sDeviceToken = "";
            } else if ("cabed55e-76f9-1690-b37b-ff6867541abc".equalsIgnoreCase(sDeviceToken)) {
                sDeviceToken = "";
            }
            if (TextUtils.isEmpty(sDeviceToken)) {
                sDeviceToken = getUuidStringEx(context);
                Utils.saveString(context, "SHARED_DEVICE_TOKEN", sDeviceToken);
            }
        }
        Log.d("DeviceUtil", "device token: " + sDeviceToken);
        return sDeviceToken;
    }

    /**
     * The width of the first activity passed is kept, and later calls ignore their activity, so a
     * rotation after the first call is not reflected.
     */
    public static int getDeviceWidth(Activity activity){
        if(deviceWidth<0){
            Display display =activity.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);

            deviceWidth=point.x;
        }
        return deviceWidth;
    }

    /**
     * The MAC is tried first. If it is null or empty, the ANDROID_ID path runs, so the result is
     * either a hash of the MAC or a UUID string.
     */
    private static String getUuidStringEx(Context context) {
        String uuid = getMacAddress(context);
        if (!TextUtils.isEmpty(uuid)) {
            uuid = MD5Util.md5(uuid);
        }
        if (TextUtils.isEmpty(uuid)) {
            // SSAID
            uuid = generateUdid(Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID));
        }

        return uuid;
    }

    private static long hash(String string) {
        if (string == null) {
            return 0;
        }
        long h = 1125899906842597L; // prime
        int len = string.length();

        for (int i = 0; i < len; i++) {
            h = 31 * h + string.charAt(i);
        }
        return h;
    }

    private static String getMacAddress(Context context) {
        try {
            // Returns the first interface named wlan0 that has a hardware address. Any error,
            // including a null interface list, returns null.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    continue;
                }

                StringBuilder macAddress = new StringBuilder();
                for (byte b : macBytes) {
                    // Bytes are not zero-padded: 0x0A and 0x1B give "a:1b" once the trailing colon
                    // is removed.
                    macAddress.append(Integer.toHexString(b & 0xFF) + ":");
                }

                if (macAddress.length() > 0) {
                    macAddress.deleteCharAt(macAddress.length() - 1);
                }
                return macAddress.toString();
            }
        } catch (Throwable e) {
        }
        return null;
    }

    public static boolean launchApp(Context context, String packageName) {
        try {
            // If no launch intent exists, intent is null and addCategory throws, which is caught
            // and returns false.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context such as an
            // application context. setFlags replaces any flags already on the intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.loge("launchApp fail : " + e);
            return false;
        }
    }
}
