/* Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging). A push token comes from Google's
   servers through Play services; neither is here, so the token task fails as the served library's does
   without Play services, and the app goes on without a push key. */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {}

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("MISSING_INSTANCEID_SERVICE"));
    }

    /** No token was ever issued, so there is none to delete. */
    public Task<Void> deleteToken() {
        return Tasks.forResult(null);
    }
}
