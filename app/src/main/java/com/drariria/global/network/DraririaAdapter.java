/*
 * Owns the single HTTP client for the offerwall server and the session that authorizes it.
 * sessionInit stores the media id, secret and Activity, then runs a SessionInitializationTask that
 * signs a /session/init request and keeps the returned key as a Bearer token, which a connection
 * interceptor adds to later connections. asyncServerCall gates each request on that session: it
 * queues requests while no token exists or a task is running, replays them when a task finishes,
 * and starts a new session after a 401. Requests are built through the static service(), which
 * also resets the base URL.
 */
package com.drariria.global.network;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.drariria.global.DraririaGlobalInitializationListener;
import com.drariria.global.core.GlobalSdkManager;
import com.drariria.global.core.ReportQueueHolder;
import com.drariria.global.model.SessionInit;
import com.drariria.global.model.UserAgent;
import com.drariria.global.nrest.Callback;
import com.drariria.global.nrest.ConnectionInterceptor;
import com.drariria.global.nrest.Executor;
import com.drariria.global.nrest.NRest;
import com.drariria.global.nrest.Response;
import com.drariria.global.nrest.ResponseBodyConverter;
import com.drariria.global.util.AdidUtil;
import com.drariria.global.util.DevUtils;
import com.drariria.global.util.DeviceUtil;
import com.drariria.global.util.HMACSHA256Util;
import com.drariria.global.util.Logger;
import com.drariria.global.util.Utils;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DraririaAdapter {

    private static DraririaAdapter instance;
    private final NRest nRest;
    private final DraririaService draririaService;

    private String mediaId;
    private String mediaSecret;
    private boolean isChildMedia = false;
    /**
     * Starts true and nothing in this class reassigns it.
     */
    private Boolean useNewVersionVideo = true;
    private Activity activity;
    /**
     * The most recent session task; asyncServerCall reads its status to decide whether to queue a
     * request or start a session.
     */
    private SessionInitializationTask sessionInitializationTask;

    /**
     * Requests waiting for a session; onPostExecute of any session task runs them all, then
     * empties the list, whether or not that session succeeded.
     */
    private final ArrayList<Runnable> initSessionCallbacks = new ArrayList<>();

    /**
     * "Bearer " plus the session key, empty until a session succeeds; the interceptor reads it on
     * each connection, so a new key applies to connections opened after it is set.
     */
    private String authorization;

    /**
     * Sets up the client once: dev or live base URL from DevUtils, a form-encoded Content-Type by
     * default, and response bodies parsed into the requested class by Utils.getNson().
     */
    public DraririaAdapter() {
        this.nRest = new NRest();
        nRest.setShowDebugLog(true);
        if (DevUtils.checkDevServerModeSetting()) {
            nRest.setBaseUrl(UrlConst.DRARIRIA_URL_DEV);
        } else {
            nRest.setBaseUrl(UrlConst.DRARIRIA_URL_LIVE);
        }

        nRest.addDefaultHeader("Content-Type", "application/x-www-form-urlencoded");
        nRest.setBodyConverter(new ResponseBodyConverter() {
            @Override
            public Object convert(final Class aClass, final String s) {
                return Utils.getNson().fromJson(s, aClass);
            }
        });

        // 기본 헤더들을 추가할 수도 있지만, User-Agent와 session key는 동적으로 변화하기 때문에,
        // connection 이 열릴때마다 인터셉터 콜백이 불려와서 이 부분에서는 해당 부분만 추가해준다
        nRest.setConnectionInterceptor(new ConnectionInterceptor() {
            @Override
            public void intercept(final HttpURLConnection httpURLConnection) {
                if (!TextUtils.isEmpty(authorization)) {
                    httpURLConnection.setRequestProperty("Authorization", authorization);
                }

                // The user-agent header is UserAgent serialized as JSON, built from the SDK's
                // current Activity; it is left off while that Activity is null.
                if (GlobalSdkManager.getInstance().activity != null) {
                    UserAgent userAgent = Utils.getUserAgent(GlobalSdkManager.getInstance().activity);
                    String userAgentStr = Utils.getNson().toJson(userAgent);
                    httpURLConnection.setRequestProperty("user-agent", userAgentStr);
                }
            }
        });

        this.draririaService = nRest.create(DraririaService.class);
    }

    public static DraririaAdapter getInstance() {
        if (DraririaAdapter.instance == null) {
            DraririaAdapter.instance = new DraririaAdapter();
        }

        return DraririaAdapter.instance;
    }


    /**
     * Entry point for building requests; it re-applies the dev or live base URL on each call, so a
     * proxy URL chosen through setUseCloudFrontProxy is replaced the next time this runs.
     */
    public static DraririaService service() {
        if (DevUtils.checkDevServerModeSetting()) {
            DraririaAdapter.getInstance().setNRestURL(UrlConst.DRARIRIA_URL_DEV);
        } else {
            DraririaAdapter.getInstance().setNRestURL(UrlConst.DRARIRIA_URL_LIVE);
        }

        return getInstance().draririaService;
    }

    private void setNRestURL(final String serverURL) {
        this.nRest.setBaseUrl(serverURL);
    }

    /**
     * Runs the executor's request once a session exists and reports to callback. With no running
     * task and no token, the request is queued and a session task is started with no listener;
     * with a task pending or running, the request is queued for it; with a token, the request runs
     * wrapped so that a 401 starts a fresh session.
     */
    public void asyncServerCall(final Executor executor, final Callback callback) {
        final Callback doOriginalRequest = new Callback() {
            @Override
            public void onFailure(final Executor requestExecutor, final Throwable throwable) {
                callback.onFailure(requestExecutor, throwable);
            }

            @Override
            public void onResponse(final Executor requestExecutor, final Response response) {
                // On a 401 a new session task starts and the request is re-run with the unwrapped
                // callback when it finishes, whatever its result; the 401 response still reaches
                // callback right away, and a 401 on the re-run does not start another session.
                if (response.code() == 401) {  // WWW-Authenticate
                    sessionInitializationTask = new SessionInitializationTask(activity, mediaId, mediaSecret, new DraririaGlobalInitializationListener() {
                        @Override
                        public void onInitialized(final boolean success) {
                            executor.executeAsync(callback);
                        }
                    });
                    sessionInitializationTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

                callback.onResponse(requestExecutor, response);
            }
        };

        // The session counts as idle if no task was ever made or the last one is FINISHED; a
        // PENDING or RUNNING task means a session is on its way.
        if (this.sessionInitializationTask == null || this.sessionInitializationTask.getStatus() == AsyncTask.Status.FINISHED) {
            if (TextUtils.isEmpty(this.authorization)) {
                this.initSessionCallbacks.add(new Runnable() {
                    @Override
                    public void run() {
                        executor.executeAsync(callback);
                    }
                });
                this.sessionInitializationTask = new SessionInitializationTask(this.activity, this.mediaId, this.mediaSecret, null);
                this.sessionInitializationTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                executor.executeAsync(doOriginalRequest);
            }
        } else {
            this.initSessionCallbacks.add(new Runnable() {
                @Override
                public void run() {
                    executor.executeAsync(callback);
                }
            });
        }
    }

    /**
     * Signs and sends the session-init request off the main thread; when done, it notifies its
     * listener and drains the adapter's queued requests.
     */
    public class SessionInitializationTask extends AsyncTask<Void, Void, Boolean> {


        private final Context context;
        private final String mediaId;
        private final String mediaSecret;
        private final DraririaGlobalInitializationListener listener;

        private SessionInitializationTask(final Context context, final String mediaId, final String mediaSecret, final DraririaGlobalInitializationListener listener) {
            this.context = context;
            this.mediaId = mediaId;
            this.mediaSecret = mediaSecret;
            this.listener = listener;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public Boolean doInBackground(final Void... params) {
            boolean result = false;

            final String udid = DeviceUtil.getDeviceToken(context);

            // 개발용 패키지 네임
            String packageName = context.getPackageName();
            // In dev init mode a package name from DevUtils replaces the app's own, unless that
            // name is empty.
            if (DevUtils.checkDevServerInitSetting()) {
                final String devPackageName = DevUtils.getPackageName();
                if (!TextUtils.isEmpty(devPackageName)) {
                    packageName = devPackageName;
                }
            }

            final String adid = "00000000-0000-0000-0000-000000000000";
            if (TextUtils.isEmpty(adid)) {
                Logger.loge("google adid is empty");
            }

            // These default headers are set before the request, so /session/init itself carries
            // the udid and this first adid; sessionToken mirrors the adid.
            nRest.addDefaultHeader("udid", udid);
            nRest.addDefaultHeader("adid", adid);
            GlobalSdkManager.getInstance().sessionToken = adid;

            final String timeformat = "yyyyMMddHHmmss";
            // SimpleDateFormat uses the device's default time zone and locale, giving a 14-digit
            // yyyyMMddHHmmss stamp that is both signed and sent as the time field.
            final String time = new SimpleDateFormat(timeformat).format(new Date());
            // The signed string joins four values with colons: mediaId 7, udid U, adid A and time
            // T give "7:U:A:T"; it is keyed with mediaSecret and Base64-encoded.
            final String source = mediaId + ":" + udid + ":" + adid + ":" + time;

            String signature = "";
            try {
                signature = HMACSHA256Util.getBase64EncodedString(this.mediaSecret, source);
            } catch (Throwable e) {
                Logger.loge("generating signature failed: ", e);
            }

            // An empty signature skips the request, and the task returns false.
            if (!TextUtils.isEmpty(signature)) {
                Response response;
                final Executor<SessionInit> sessionExecutor = DraririaAdapter.service().sessionInit(mediaId, udid, adid, time, signature, packageName);
                try {
                    // A synchronous call is fine here because doInBackground runs on a worker
                    // thread.
                    response = sessionExecutor.execute();

                    if (response.isSuccessful()) {
                        // successful init
                        SessionInit sessionInit = (SessionInit) response.body();
                        authorization = "Bearer " + sessionInit.getSessionKey();

                        // After a successful init the adid header and sessionToken switch to the
                        // value from AdidUtil.getGoogleAdid, so later requests send it instead of
                        // the adid that was signed.
                        final String googleAdId = AdidUtil.getGoogleAdid(context);
                        nRest.addDefaultHeader("adid", googleAdId);
                        GlobalSdkManager.getInstance().sessionToken = googleAdId;

                        // Queues a successInit report with no parameters on the shared report
                        // queue.
                        ReportQueueHolder.REPORT_QUEUE.enqueue("successInit", null);
                        result = true;
                    } else {
                        Logger.loge("sessionInit is failed: " + response.errorBody());
                    }
                } catch (Exception e) {
                    Logger.loge("sessionInit onFailure: ", e);
                }
            }

            return result;
        }

        @Override
        public void onPostExecute(Boolean result) {
            if (this.listener != null) {
                listener.onInitialized(result);
            }

            for (Runnable runnable : DraririaAdapter.this.initSessionCallbacks) {
                runnable.run();
            }

            DraririaAdapter.this.initSessionCallbacks.clear();
        }
    }



    public String getAuthorization() {
        return this.authorization;
    }

    public String getBaseUrl() {
        return this.nRest.getBaseUrl();
    }

    public boolean getUseNewVersionVideo() {
        return useNewVersionVideo;
    }

    public boolean isChildMedia() {
        return isChildMedia;
    }

    /**
     * True only when the base URL string equals DRARIRIA_URL_LIVE; because UrlConst gives the dev,
     * live and proxy constants one value, any of them matches.
     */
    public boolean isLiveServer() {
        return this.nRest.getBaseUrl().equals(UrlConst.DRARIRIA_URL_LIVE);
    }

    public void sessionInit(Activity sourceActivity, String mediaId, String mediaSecret) {
        this.sessionInit(sourceActivity, mediaId, mediaSecret, null);
    }

    /**
     * Starts a new session with the stored Activity and credentials and does not wait for it;
     * returns false and starts nothing until sessionInit has supplied all three.
     */
    public boolean sessionReInit() {
        boolean result = false;

        if (this.activity != null &&
                !TextUtils.isEmpty(this.mediaId) &&
                !TextUtils.isEmpty(this.mediaSecret)) {
            this.sessionInitializationTask = new SessionInitializationTask(this.activity, this.mediaId, this.mediaSecret, null);
            this.sessionInitializationTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            result = true;
        }

        return result;
    }

    /**
     * Chooses between the proxy URL and the plain live URL and is ignored in dev server mode;
     * service() overwrites this choice the next time it runs.
     */
    public void setUseCloudFrontProxy(boolean useCloudFrontProxy) {
        if (!DevUtils.checkDevServerModeSetting()) {
            if (useCloudFrontProxy) {
                this.nRest.setBaseUrl(UrlConst.DRARIRIA_URL_LIVE_CFP);
            } else {
                this.nRest.setBaseUrl(UrlConst.DRARIRIA_URL_LIVE);
            }
        }
    }

    /**
     * Stores the Activity and credentials for later re-inits and 401 handling, then starts a
     * session whose result goes to listener, which may be null.
     */
    public void sessionInit(Activity sourceActivity, String mediaId, String mediaSecret,
                            DraririaGlobalInitializationListener listener) {
        this.mediaId = mediaId;
        this.mediaSecret = mediaSecret;
        this.activity = sourceActivity;

        this.sessionInitializationTask = new SessionInitializationTask(sourceActivity, mediaId, mediaSecret, listener);
        this.sessionInitializationTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }



    public interface ICallbackListener {

        void callback();

    }

}
