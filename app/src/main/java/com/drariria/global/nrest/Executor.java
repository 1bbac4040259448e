/*
 * Runs one prepared request over HttpURLConnection and wraps the outcome in a Response, either on
 * the calling thread or on an AsyncTask pool thread. sendRequest builds the URL from the NRest
 * base URL and the request's path, applies default then per-request headers, and lets the
 * interceptor adjust the connection. It then writes any POST or PUT body and reads the status,
 * body and error text. The NRest instance supplies shared settings (headers, converter,
 * interceptor, logging), while RequestInfo holds this call's method, path, headers, body and
 * response type. The body is turned into an object only for 2xx statuses when a converter is set.
 */
package com.drariria.global.nrest;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Each instance wraps one RequestInfo that nothing resets, so every call to execute or
 * executeAsync opens a new connection and sends the same request again.
 */
public class Executor<T> {

    private NRest nrest;
    private RequestInfo requestInfo;

    public Executor(NRest nrest, RequestInfo requestInfo) {
        this.nrest = nrest;
        this.requestInfo = requestInfo;
    }

    /**
     * Reads the success stream as UTF-8 and joins the lines with their line breaks removed. If
     * getInputStream itself fails, as HttpURLConnection does for 4xx and 5xx statuses, is stays
     * null and an empty string comes back. A failure after the stream opened is rethrown wrapped
     * in a RuntimeException, which sendRequest turns back into an IOException.
     */
    private String getSafeBody(HttpURLConnection httpURLConnection) {
        StringBuffer sb = new StringBuffer("");
        InputStream is = null;
        BufferedReader br = null;
        try {
            // response body
            is = httpURLConnection.getInputStream();
            br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        }
        catch (Throwable t) {
            // A failure after the stream opened means the body is incomplete.
            if (is != null) {
                throw new RuntimeException(t);
            }
        }
        finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (br != null) {
                    br.close();
                }
            }
            catch (Throwable t) {

            }
        }
        return sb.toString();
    }

    /**
     * Reads the error stream the same way but swallows every failure. getErrorStream returns null
     * when there is no error body, so the reader constructor throws and the result is an empty
     * string. A 404 with text gives that text here, while getSafeBody gives an empty string.
     */
    private String getSafeErrorBody(HttpURLConnection httpURLConnection) {
        StringBuilder sb = new StringBuilder("");
        InputStream is = null;
        BufferedReader br = null;
        try {
            // errorStream
            is = httpURLConnection.getErrorStream();
            br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (Exception e) {
            }
        }
        return sb.toString();
    }

    private Response<T> sendRequest() throws IOException {
        String urlStr = nrest.getBaseUrl() + requestInfo.getPath();

        URL url = new URL(urlStr);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // Connect and read timeouts are each 20 seconds; when one expires, a
        // SocketTimeoutException, which is an IOException, comes from the write or read steps
        // below.
        httpURLConnection.setConnectTimeout(20*1000);
        httpURLConnection.setReadTimeout(20*1000);
        httpURLConnection.setRequestMethod(requestInfo.getMethod());
        nrest.logd("[Request] --> " + httpURLConnection.getRequestMethod() + " " + httpURLConnection.getURL());

        // header
        for (Map.Entry<String, String> entry : nrest.getDefaultHeader().entrySet()) {
            httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : requestInfo.getHeader().entrySet()) {
            httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
        }

        // The interceptor runs after all headers are set, so it sees them and may override them,
        // and it runs before anything is sent.
        if (nrest.getConnectionInterceptor() != null) {
            nrest.getConnectionInterceptor().intercept(httpURLConnection);
        }
        // Request properties can only be read before the connection opens, so this logging must
        // stay ahead of the body write and getResponseCode.
        if (nrest.isShowDebugLog()) {
            for (Map.Entry<String, List<String>> entry : httpURLConnection.getRequestProperties().entrySet()) {
                nrest.logd("[Request header] " + entry.getKey() + ": " + entry.getValue().toString());
            }
            if (httpURLConnection.getRequestMethod().equals("POST")) {
                if (!TextUtils.isEmpty(requestInfo.getBody())) {
                    nrest.logd("[Request body] " + requestInfo.getBody());
                }
            }
        }

        long startTime;
        int httpCode;
        String body;
        try {
            // Only a POST or PUT with a non-empty body writes one, so DELETE bodies are never sent.
            if (httpURLConnection.getRequestMethod().equals("POST")
                    || httpURLConnection.getRequestMethod().equals("PUT")) {
                if (!TextUtils.isEmpty(requestInfo.getBody())) {
                    httpURLConnection.setDoOutput(true);
                    OutputStream os = httpURLConnection.getOutputStream();
                    try {
                        os.write(requestInfo.getBody().getBytes("UTF-8"));
                        os.flush();
                    } finally {
                        os.close();
                    }
                }
            }

            nrest.logd("[Request] --> END " + requestInfo.getMethod());

            // Response
            startTime = System.currentTimeMillis();
            // getResponseCode connects if needed and blocks until the status line arrives; a
            // network failure here throws IOException into the catch below.
            httpCode = httpURLConnection.getResponseCode();
            try {
                body = getSafeBody(httpURLConnection);
            } catch (RuntimeException e) {
                // Unwrapping the cause means callers see only IOException for failures while
                // reading the body.
                throw new IOException("Failed to read response body", e.getCause());
            }
        } catch (IOException e) {
            // On failure the connection is released before the error propagates; on success it is
            // released only after the error body and headers are read below.
            httpURLConnection.disconnect();
            throw e;
        }
        // Read after the success body so that both are captured; for a 2xx status the error stream
        // is usually absent and errorBody is empty.
        String errorBody = getSafeErrorBody(httpURLConnection);
        String contentType = httpURLConnection.getContentType();
        int contentLength = httpURLConnection.getContentLength();
        httpURLConnection.disconnect();
        long endTime = System.currentTimeMillis();

        if (nrest.isShowDebugLog()) {
            nrest.logd("[Response] <-- " + httpCode + " " + httpURLConnection.getURL() + " (" + (endTime-startTime) + "ms)");
            nrest.logd("[Response] Content-Type: " + contentType);
            nrest.logd("[Response] responseMessage: " + httpURLConnection.getResponseMessage());
            nrest.logd("[Response] contentLength: " + contentLength);
            nrest.logd("[Response body] " + body);
            nrest.logd("[Response errorBody] " + errorBody);
            nrest.logd("[Response] <-- END");
        }

        // return type
        Class<T> responseType = (Class<T>) requestInfo.getResponseType();
        // A Void response type skips conversion, so a call declared as Executor<Void> gets a null
        // body whatever the status.
        if (responseType.getName().equals("java.lang.Void")) {
            return Response.create(httpCode, null, body, errorBody, contentType, contentLength);
        }

        // convert body
        T result = null;
        // Conversion runs only for 2xx statuses with a converter set. For example, a 404 keeps
        // result null and its text stays in errorBody. An exception thrown by the converter
        // propagates out of sendRequest.
        if (nrest.getBodyConverter() != null && httpCode >= 200 && httpCode < 300) {
            result = (T) nrest.getBodyConverter().convert(responseType, body);
        }
        return Response.create(httpCode, result, body, errorBody, contentType, contentLength);
    }

    /**
     * Blocks the calling thread for the whole exchange, so on Android it must not run on the main
     * thread, where network access throws NetworkOnMainThreadException.
     */
    public Response<T> execute() throws IOException {
        return sendRequest();
    }

    /**
     * The task is an inner, non-static AsyncTask that holds this Executor, which lint reports as a
     * possible leak; this annotation silences that warning.
     */
    @SuppressLint("StaticFieldLeak")

    public <T> void executeAsync(Callback<T> callback) {
        // Each call makes a new task, and the thread pool lets several requests run in parallel
        // instead of one at a time as AsyncTask.execute would.
        DownloadFilesTask<T> task = new DownloadFilesTask(this, callback);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Carries the outcome from the pool thread to onPostExecute, which AsyncTask runs on the main
     * thread, so both callback methods run there.
     */
    public class DownloadFilesTask<T> extends AsyncTask<Object, Integer, Void> {

        Executor<T> executor;
        Callback<T> callback;

        /**
         * doInBackground sets exactly one of these; a non-null t means failure.
         */
        Throwable t = null;
        Response<T> response = null;

        public DownloadFilesTask(Executor<T> executor, Callback<T> callback) {
            this.executor = executor;
            this.callback = callback;
        }

        @Override
        public Void doInBackground(Object... objects) {
            try {
                // This calls the enclosing Executor's sendRequest. Catching Throwable sends
                // runtime errors, such as a converter exception, to onFailure instead of letting
                // them escape the background thread.
                response = (Response<T>) (Response) sendRequest();
            }
            catch (Throwable t) {
                this.t = t;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            // Exactly one callback method runs per task.
            if (t != null) {
                callback.onFailure(executor, t);
            }
            else {
                callback.onResponse(executor, response);
            }
        }
    }
}
