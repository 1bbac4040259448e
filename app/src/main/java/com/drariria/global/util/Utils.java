/*
 * Collects facts about the host app and device from the Android framework (package info, locales,
 * installer, manifest meta-data) and assembles them into one cached UserAgent, alongside small
 * helpers for a private preferences file, a foreground check and number parsing. Locale, country,
 * installer, user agent and the Nson instance are held in static fields filled lazily on first
 * use, so the Context passed on that first call decides the values for the rest of the process.
 * Only getNson is synchronized; the other caches have no locking.
 */
package com.drariria.global.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import com.drariria.global.model.UserAgent;

import java.util.List;

public class Utils {
    /**
     * Created lazily by getNson under the class lock and then shared by every caller.
     */
    private static Nson nson;

    /**
     * Built once by generateUserAgent; locale, country and installer below are cached the same way
     * and never refreshed.
     */
    private static UserAgent userAgent;
    private static String primaryLocale;
    private static String primaryCountry;
    private static String installerName;

    /**
     * Manifest meta-data key read by getUnitySdkVersion.
     */
    private static final String DRARIRIA_UNITY_SDK_VERSION = "drariria.global.unityVersion";

    /**
     * @return an {@link Nson} instance.
     */
    public static synchronized Nson getNson() {
        // Check and create happen under the class lock, so concurrent first calls end up with one
        // shared instance.
        if (nson == null) {
            nson = new Nson();
        }
        return nson;
    }

    public static String getSdkVersion() {
        // Also serves as the fallback Unity version when getUnitySdkVersion is called with getNull
        // false.
        return "1.4.0";
    }

    public static String getUnitySdkVersion(Context context) {
        // Passing false means a missing meta-data entry yields getSdkVersion() rather than null.
        return getUnitySdkVersion(context, false);
    }

    public static UserAgent getUserAgent(Context context) {
        // Not synchronized: threads racing on the first call may each build a UserAgent, and the
        // last assignment wins.
        if (userAgent == null) {
            userAgent = generateUserAgent(context);
        }
        return userAgent;
    }

    public static String getVersionCode(Context context) {
        // Stays 0 if the package lookup fails, so callers then get "0".
        int versionCode = 0;
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return String.valueOf(versionCode);
    }

    public static String getVersionName(Context context) {
        // Falls back to "" on lookup failure, but a null versionName from the package info is
        // returned as null.
        String versionName = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getMinSdkVersion(Context context) {
        // ApplicationInfo.minSdkVersion exists only from API 24 (N), so older devices and a null
        // context both report "0".
        return String.valueOf(context != null && context.getApplicationInfo() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                context.getApplicationInfo().minSdkVersion : 0);
    }

    public static String getTargetSdkVersion(Context context) {
        return String.valueOf(context != null && context.getApplicationInfo() != null ? context.getApplicationInfo().targetSdkVersion : 0);
    }

    public static String getPackageName(Context context) {
        // A null context gives "" instead of throwing.
        return context != null ? context.getPackageName() : "";
    }

    public static String getPrimaryLocale(Context context) {
        // Computed once; an empty LocaleList caches "" so it is not retried. For a first locale of
        // en_US this caches "en_US".
        if (primaryLocale == null) {
            // LocaleList is available from N; older releases read the single configuration locale
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList localeList = context.getResources().getConfiguration().getLocales();
                if (localeList.size() > 0) {
                    primaryLocale = localeList.get(0).toString();
                } else {
                    primaryLocale = "";
                }
            } else {
                primaryLocale = context.getResources().getConfiguration().locale.toString();
            }
        }
        return primaryLocale;
    }

    public static String getPrimaryCountry(Context context) {
        // Same caching as getPrimaryLocale but keeps only the country, e.g. "US" for en_US.
        if (primaryCountry == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList localeList = context.getResources().getConfiguration().getLocales();
                if (localeList.size() > 0) {
                    primaryCountry = localeList.get(0).getCountry();
                } else {
                    primaryCountry = "";
                }
            } else {
                primaryCountry = context.getResources().getConfiguration().locale.getCountry();
            }
        }
        return primaryCountry;
    }

    public static String getInstallerName(Context context) {
        // A null installer returned by the platform leaves the field null, so the lookup repeats
        // on the next call.
        if (installerName == null) {
            try {
                // getInstallSourceInfo exists only from API 30 (R).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    InstallSourceInfo installSourceInfo = context.getPackageManager().getInstallSourceInfo(context.getPackageName());
                    // From Android R the installing package is read from the install source info;
                    // older releases use the installer package name instead.
                    installerName = installSourceInfo.getInstallingPackageName();
                } else {
                    installerName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                }
            } catch (Throwable e) {
                Logger.loge("getInstallerName fail : " + e);
                installerName = "error";
            }
        }
        return installerName;
    }

    private static UserAgent generateUserAgent(Context context) {
        UserAgent userAgent = new UserAgent();
        userAgent.setOs("android");
        userAgent.setOsVersion(Build.VERSION.RELEASE);
        userAgent.setSdkVersion(getSdkVersion());
        userAgent.setModel(Build.MODEL);
        userAgent.setLocale(getPrimaryLocale(context));
        userAgent.setLocation(getPrimaryCountry(context));
        userAgent.setInstallerName(getInstallerName(context));
        userAgent.setPackageName(getPackageName(context));
        userAgent.setVersionCode(getVersionCode(context));
        userAgent.setVersionName(getVersionName(context));
        userAgent.setMinSdkVersion(getMinSdkVersion(context));
        userAgent.setTargetSdkVersion(getTargetSdkVersion(context));
        // true makes the Unity version null when the meta-data key is absent rather than copying
        // the SDK version.
        userAgent.setUnityVersion(getUnitySdkVersion(context, true));

        // Logged once per build, which is normally once per process.
        Logger.logi(userAgent.toString());
        return userAgent;
    }

    /**
     * True only when some process at IMPORTANCE_FOREGROUND lists this package; a null process list
     * throws inside the try and yields false.
     */
    public static boolean isApplicationInForeground(Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = manager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : appProcesses) {
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : info.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            return true;
                        }
                    }
                }
            }

        } catch (Exception ex) {
            return false;
        }

        return false;
    }

    public static long loadLong(Context context, String key) {
        // All four preference helpers share the private file "drariria-global"; a missing key
        // reads as 0 here and "" in loadString.
        SharedPreferences pref = context.getSharedPreferences("drariria-global", Context.MODE_PRIVATE);
        return pref.getLong(key, 0);
    }

    public static void saveLong(Context context, String key, long value) {
        SharedPreferences pref = context.getSharedPreferences("drariria-global", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, value);
        // commit() writes synchronously on the calling thread; its success flag is ignored.
        editor.commit();
    }

    public static String loadString(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences("drariria-global", Context.MODE_PRIVATE);
        return pref.getString(key, "");
    }

    public static void saveString(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences("drariria-global", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getUnitySdkVersion(Context context, boolean getNull) {
        try {
            // When the manifest has no meta-data, info.metaData is null and the resulting
            // exception lands in the fallback below.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData.getString(DRARIRIA_UNITY_SDK_VERSION, getNull ? null : getSdkVersion());
        } catch (Exception e) {
            return getNull ? null : getSdkVersion();
        }
    }

    /**
     * Returns the integer before the first dot: "2021.3" gives 2021, while "2021", ".5", null or
     * "abc.1" all give 0.
     */
    public static int convertStringToInt(String s) {
        int res = 0;
        try {
            int idx = s.indexOf(".");
            if (idx > 0) {
                res = Integer.parseInt(s.substring(0, idx));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}
