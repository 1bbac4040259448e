/* Stand-in for the Facebook SDK (com.facebook core, common and login). The served library calls Facebook's
   servers from its start and for every event and login, and none can be reached here: events are recorded
   nowhere, and a login answers that it was cancelled. */
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;
import androidx.activity.result.ActivityResultRegistryOwner;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private final Map<CallbackManager, FacebookCallback<LoginResult>> callbacks = new WeakHashMap<>();

    private LoginManager() {}

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbacks.put(callbackManager, callback);
    }

    /** The login screen cannot open here; the callback registered for this manager hears a cancel. */
    public void logInWithReadPermissions(ActivityResultRegistryOwner owner, CallbackManager callbackManager,
                                         Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FacebookCallback<LoginResult> callback = callbacks.get(callbackManager);
            if (callback != null) callback.onCancel();
        });
    }

    /** Nobody is logged in, so there is nothing to log out. */
    public void logOut() {}
}
