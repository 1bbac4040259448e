/* Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics). The served library fetches its
   settings from and sends reports to Google's servers once collection is on, which the app turns on at
   start; nothing can be sent from here, so logs and keys are recorded nowhere. */
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {}

    public void recordException(Throwable throwable) {}

    public void setUserId(String id) {}

    public void setCustomKey(String key, String value) {}

    public void setCrashlyticsCollectionEnabled(boolean enabled) {}
}
