/*
 * Passes every media info reply on to a MediaInitCallback, logging a 401, a non-2xx status or an
 * empty body without stopping. A transport failure becomes onFailure with a null call and a null
 * throwable. Every decision about the reply is left to MediaInitCallback.
 */
package com.drariria.global.core;

import com.drariria.global.nrest.Callback;
import com.drariria.global.nrest.Executor;
import com.drariria.global.nrest.Response;
import com.drariria.global.util.Logger;

public final class MediaInfoLogCallback implements Callback {

    public final MediaInitCallback callback;

    public MediaInfoLogCallback(final MediaInitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Executor call, Throwable throwable) {
        Logger.loge("getGofferwallMediaInfo failure => " + throwable);
        callback.onFailure(null, null);
    }

    @Override
    public void onResponse(Executor call, Response response) {
        if (response.code() == 401) {
            Logger.log("Initialize failed.");
        }
        if (!response.isSuccessful()) {
            Logger.log("Server response failed.");
        }
        if (response.body() == null) {
            Logger.log("Response body is empty");
        }

        // Reached even for failed replies. MediaInitCallback treats a null body as having no
        // network to initialize and still reports initialization success.
        callback.onResponse(null , response);
    }

}
