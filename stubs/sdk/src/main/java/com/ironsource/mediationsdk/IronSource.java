/* Stand-in for the IronSource mediation SDK (com.ironsource.mediationsdk), which the registry does not
   serve under this name. No ad is ever shown through it, so its settings and lifecycle calls do nothing. */
package com.ironsource.mediationsdk;

import android.app.Activity;

public final class IronSource {
    private IronSource() {}

    public static void setMetaData(String key, String value) {}

    public static void setConsent(boolean consent) {}

    public static void onResume(Activity activity) {}

    public static void onPause(Activity activity) {}
}
