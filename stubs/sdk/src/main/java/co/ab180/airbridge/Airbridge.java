/* Stand-in for the Airbridge attribution SDK (co.ab180.airbridge), which the registry does not serve.
   Its servers cannot be reached here: events are recorded nowhere; a deep link is read from the intent. */
package co.ab180.airbridge;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import java.util.Map;

public final class Airbridge {
    private static final AirbridgeUser currentUser = new AirbridgeUser();

    private Airbridge() {}

    public static void init(Application app, AirbridgeConfig config) {}

    public static AirbridgeUser getCurrentUser() {
        return currentUser;
    }

    public static void trackEvent(String category) {
        trackEvent(category, null, null, null, null, null);
    }

    public static void trackEvent(String category, String action) {
        trackEvent(category, action, null, null, null, null);
    }

    public static void trackEvent(String category, String action, String label) {
        trackEvent(category, action, label, null, null, null);
    }

    public static void trackEvent(String category, String action, String label, Number value) {
        trackEvent(category, action, label, value, null, null);
    }

    public static void trackEvent(String category, String action, String label, Number value,
                                  Map<String, ?> customAttributes) {
        trackEvent(category, action, label, value, customAttributes, null);
    }

    public static void trackEvent(String category, String action, String label, Number value,
                                  Map<String, ?> customAttributes, Map<String, ?> semanticAttributes) {}

    /** Hands the link the intent opened with (its data) to the callback; an intent without one has none. */
    public static boolean getDeeplink(Intent intent, AirbridgeCallback<Uri> callback) {
        Uri uri = intent.getData();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (uri != null) callback.onSuccess(uri);
            callback.onComplete();
        });
        return uri != null;
    }

    /** The web bridge would forward a page's events to the same servers, so none is added. */
    public static void setJavascriptInterface(WebView webView, String webToken) {}
}
