/*
 * Process-wide singleton that drives SDK initialization and holds session data. initialize reads a
 * media id and secret from manifest meta-data and passes them to initializeSdk. initializeSdk
 * checks state under LOCK, marks it initializing, wraps the default exception handler, may replace
 * the credentials with developer settings, sets up the report queue and opens a session. The
 * session result goes to loadOfferwallMediaInfo, which either sends cached media info to
 * MediaInitCallback or fetches it from the server. getAuthorization joins the secret, session
 * token and request path into one string.
 */
package com.drariria.global.core;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import com.drariria.global.DraririaGlobalInitializationListener;
import com.drariria.global.model.response.GofferwallMediaInfo;
import com.drariria.global.network.DraririaAdapter;
import com.drariria.global.nrest.Executor;
import com.drariria.global.util.DevUtils;
import com.drariria.global.util.ExceptionHandler;
import com.drariria.global.util.Logger;

/**
 * GlobalSdkManager API Class
 */
public final class GlobalSdkManager
{
    /**
     * Package-visible so other classes in this package, such as NetworkInitCallback, can write
     * state directly.
     */
    static final int STATUS_NOT_INITIALIZED = 1;
    static final int STATUS_INITIALIZING = 2;
    static final int STATUS_INIT_FAILED = 3;
    static final int STATUS_INIT_SUCCESS = 4;
    /**
     * Guards creating the instance, the read in isInitialized and the re-entry check in
     * initializeSdk.
     */
    public static final Object LOCK = new Object();
    public static GlobalSdkManager instance;
    /**
     * Holds one of the STATUS_ values and starts at STATUS_NOT_INITIALIZED.
     */
    public int state;

    public Activity activity;
    public String secretKey;
    public String sessionToken;
    public GofferwallMediaInfo offerwallMediaInfo;

    /**
     * The text form of the numeric media id. It is replaced by the developer-setting id when the
     * dev server setting is on.
     */
    public String mediaId;

    /**
     * Singleton pattern implementation. {@link #getInstance()} method should be used
     * instead of instantiating directly.
     */
    public GlobalSdkManager()
    {
        state = STATUS_NOT_INITIALIZED;
        secretKey = "";
        sessionToken = "";
        mediaId = "";
    }

    /**
     * Creates the instance on first use. Holding LOCK makes concurrent first calls share one
     * instance.
     */
    public static GlobalSdkManager getInstance()
    {
        synchronized(LOCK)
        {
            if(instance == null)
            {
                instance = new GlobalSdkManager();
            }

            return instance;
        }
    }

    public boolean isInitialized()
    {
        synchronized(LOCK)
        {
            return state == STATUS_INIT_SUCCESS;
        }
    }

    /**
     * Initialize the Global Support SDK with the media id and secret from the manifest meta-data.
     *
     * @param activity    current Android {@link Activity}
     * @param listener    listener to be called when success or failure of the initialization
     */
    public void initialize(final Activity activity, final DraririaGlobalInitializationListener listener)
    {
        try {
            // These defaults make a missing key fail the check below.
            int mediaId = 0;
            String secret = null;

            ApplicationInfo ai;
            // The overload that takes an ApplicationInfoFlags object exists only from API 33.
            // Older versions pass int flags.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            {
                ai = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                        PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA));
            }
            else
            {
                //noinspection deprecation
                ai = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                        PackageManager.GET_META_DATA);
            }

            // metaData is null when the manifest declares none. The getInt call then throws
            // NullPointerException, which the catch turns into a failed initialization.
            Bundle bundle = ai.metaData;
            mediaId = bundle.getInt("drariria.global.mediaId", 0);
            secret = bundle.getString("drariria.global.mediaSecret");

            // A media id of 0 or less, or a missing secret, fails without any network work.
            if(secret != null && mediaId > 0)
            {
                initializeSdk(activity, mediaId, secret, listener);
            }
            else
            {
                state = STATUS_INIT_FAILED;
                listener.onInitialized(false);
                Logger.loge("Failed to initialize : media info not valid. mediaId = " + mediaId);
            }
        } catch (Exception e) {
            state = STATUS_INIT_FAILED;
            listener.onInitialized(false);
            Logger.loge("Failed to initialize", e);
        }
    }

    /**
     * Initialize the sdk wrapper
     * @param activity         context
     * @param globalSdkId      media id
     * @param globalSecretKey  media secret
     */
    public void initializeSdk(final Activity activity, final int globalSdkId, final String globalSecretKey,
                               final DraririaGlobalInitializationListener listener)
    {
        synchronized(LOCK)
        {
            // A repeat call after success reports success at once. A call made while initializing
            // returns without calling its listener at all.
            if(state == STATUS_INIT_SUCCESS)
            {
                Logger.logi("Global drariria sdk is already initialized.");
                if(listener != null)
                {
                    listener.onInitialized(true);
                }
                return;
            }
            else if(state == STATUS_INITIALIZING)
            {
                Logger.logi("Global drariria sdk initializing...");
                return;
            }

            // State becomes INITIALIZING inside the lock before any asynchronous work, so a
            // concurrent call sees it and returns.
            mediaId = String.valueOf(globalSdkId);
            this.activity = activity;
            state = STATUS_INITIALIZING;

            // The current default handler is passed into the new one so it can be chained rather
            // than replaced.
            Thread.setDefaultUncaughtExceptionHandler(
                    ExceptionHandler.getInstance(Thread.getDefaultUncaughtExceptionHandler()));

            int finalGlobalSdkId = globalSdkId;
            String finalGlobalSecretKey = globalSecretKey;

            // With the developer setting on, the developer media id string becomes mediaId and is
            // also parsed for the queue and session. A non-numeric value makes Integer.parseInt
            // throw NumberFormatException.
            DevUtils.initDevMode(activity);
            if(DevUtils.checkDevServerInitSetting())
            {
                mediaId = DevUtils.getMediaId();
                finalGlobalSdkId = Integer.parseInt(DevUtils.getMediaId());
                finalGlobalSecretKey = DevUtils.getSecretKey();
            }

            // setup queue
            ReportQueueHolder.REPORT_QUEUE.initialize2(activity.getApplicationContext(),
                    finalGlobalSdkId);

            // The session outcome goes to loadOfferwallMediaInfo as its success flag.
            DraririaAdapter.getInstance().sessionInit(activity, String.valueOf(finalGlobalSdkId),
                    finalGlobalSecretKey, success -> loadOfferwallMediaInfo(listener, success));
        }
    }

    /**
     * Load the offerwall media info
     */
    public void loadOfferwallMediaInfo(final DraririaGlobalInitializationListener listener, boolean success)
    {
        if(success)
        {
            final MediaInitCallback mediaInitCallback =
                    new MediaInitCallback(GlobalSdkManager.this, listener);

            if(offerwallMediaInfo != null)
            {
                // Cached media info is sent to mediaInitCallback as a synthetic 200 response. This
                // skips both the network call and the MediaInfoLogCallback wrapper.
                mediaInitCallback.onResponse(null, com.drariria.global.nrest.Response.create(200, offerwallMediaInfo, null, null, null, 0));
                return;
            }

            Executor<GofferwallMediaInfo> executor =
                    DraririaAdapter.service().getOfferwallMediaInfo();

            // The server response goes through MediaInfoLogCallback, which wraps
            // mediaInitCallback.
            DraririaAdapter.getInstance().asyncServerCall(executor,
                    new MediaInfoLogCallback(mediaInitCallback));
        }
        else
        {
            // Only SUCCESS and INITIALIZING stop initializeSdk early, so after this FAILED state a
            // later call can try again.
            state = STATUS_INIT_FAILED;
            if(listener != null)
            {
                listener.onInitialized(false);
            }
        }
    }

    /**
     * Built as the Base64 of the secret bytes without padding or line wraps, then "|", the session
     * token, "|" and the path. For example, secret "ab", token "t" and path "/x" give "YWI|t|/x".
     */
    public String getAuthorization(String requestPath)
    {
        String authorization = Base64.encodeToString(secretKey.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP) + "|" + sessionToken;
        authorization = authorization + "|" + requestPath;
        return authorization;
    }
}
