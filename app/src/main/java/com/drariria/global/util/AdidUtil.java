/*
 * Looks up the Google advertising ID through reflection, so the Play services ads classes are
 * needed only at run time, not at compile time. A failed lookup logs a warning and returns
 * DEFAULT_ADID. The Handler overload runs the blocking lookup on a new thread and delivers the
 * string inside a Message.
 */
package com.drariria.global.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.reflect.Method;

public class AdidUtil {

    /**
     * Returned whenever the reflective lookup throws, for example when the Play services class is
     * absent.
     */
    public static final String DEFAULT_ADID = "00000000-0000-0000-0000-000000000000";

    /**
     * The class-level lock makes callers of this entry point run the lookup one at a time; the
     * reflection overloads themselves take no lock.
     */
    public synchronized static String getGoogleAdid(Context context) {
        return getGoogleAdidUsingReflection(context);
    }

    public static String getGoogleAdidUsingReflection(Context context) {
        try {
            Class AdvertisingIdClientClazz = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            Method getAdvertisingIdInfoMethod = AdvertisingIdClientClazz.getDeclaredMethod("getAdvertisingIdInfo", Context.class);
            Object advertisingIdInfo = getAdvertisingIdInfoMethod.invoke(null, context);
            Class AdvertisingIdInfoClazz = advertisingIdInfo.getClass();
            Method getIdMethod = AdvertisingIdInfoClazz.getDeclaredMethod("getId");
            Object idObj = getIdMethod.invoke(advertisingIdInfo);

            // A null ID becomes an empty string, which callers can tell apart from the
            // DEFAULT_ADID returned on an exception.
            if (null == idObj) {
                idObj = "";
            }

            return (String) idObj;
        } catch (Exception e) {
            Logger.logw("Exception occurred while getting ADID(Google Advertising Id) in drariria core module." +
                    " You should add Google Play Service Ads to get Google ADID." +
                    " exception : " + e);
            return DEFAULT_ADID;
        }
    }

    /**
     * The handler receives the ID as message.obj on its own looper, not on the caller's thread.
     */
    public static void getGoogleAdidUsingReflection(final Context context, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String adId = getGoogleAdidUsingReflection(context);

                Message message = Message.obtain();
                message.obj = adId;
                handler.sendMessage(message);
            }
        }).start();
    }
}
