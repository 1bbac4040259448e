/*
 * Maps an incoming deep-link URI to a screen by its host and builds the Intent that opens that
 * screen. Each constant reads its host text from a string resource once, when the enum class
 * initializes, so the application instance must already exist the first time the enum is used.
 * Companion.invoke first picks the constant for a URI, and the caller then asks that constant for
 * its Intent. MAIN and TOPIC both lead to the main activity, while COLLECTION leads to the
 * collection detail screen.
 */
package me.brilelia.blip.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import me.brilelia.blip.R;
import me.brilelia.blip.view.CollectionDetailActivity;
import me.brilelia.blip.view.MainActivity;
import me.brilelia.blip.view.base.BaseApplication;

import s1.t.c.i;

import u1.c.a.a.a;

public enum DeepLinkInfo {
    MAIN(R.string.host_main) {
        @NotNull
        @Override
        public Intent getIntent(@NotNull Context context, @NotNull Uri deepLinkUri) {
            return Companion.getMainIntent(context);
        }
    },
    COLLECTION(R.string.host_collection) {
        @NotNull
        @Override
        public Intent getIntent(@NotNull Context context, @NotNull Uri deepLinkUri) {
            // A link without "id" falls back to "0". An id that is not numeric also falls
            // back to 0.
            String collectionId = deepLinkUri.getQueryParameter("id");
            // Only a missing id is logged; a non-numeric id falls to 0 silently in the catch
            // below.
            if (collectionId == null) {
                a.s0("#######################################", " 등록되지 않은 딥링크");
                collectionId = "0";
            }
            long parsedId;
            try {
                parsedId = Long.parseLong(collectionId);
            } catch (NumberFormatException e) {
                parsedId = 0L;
            }
            Intent intent = new Intent(context, CollectionDetailActivity.class);
            // Apart from the parsed id, every list here is new and empty and the text fields are
            // empty strings, so the detail screen gets nothing from the link but the id.
            intent.putExtra("data", new CollectionsData(
                    parsedId,
                    new ArrayList<>(),
                    10,
                    null,
                    "",
                    new Image(null, null, null, null, null, null, null, null, 248, null),
                    new ArrayList<Tag>(),
                    new ArrayList<Media>(),
                    0,
                    0,
                    0,
                    0,
                    0,
                    "",
                    null
            ));
            // The extra is the string "2", not an int, so the receiving activity has to read it as
            // a string.
            intent.putExtra("type", "2");
            return intent;
        }
    },
    TOPIC(R.string.host_topic) {
        @NotNull
        @Override
        public Intent getIntent(@NotNull Context context, @NotNull Uri deepLinkUri) {
            return Companion.getMainIntent(context);
        }
    };

    public static final Companion Companion = new Companion();

    private final int hostStringResId;

    @NotNull
    private final String host;

    private DeepLinkInfo(int hostStringResId) {
        this.hostStringResId = hostStringResId;
        // This runs during enum class initialization, so BaseApplication.getInstance() must
        // already return the application; the host set here is what invoke compares URI hosts
        // against.
        String string = BaseApplication.getInstance().getString(hostStringResId);
        this.host = string;
    }

    public final int getHostStringResId() {
        return hostStringResId;
    }

    @NotNull
    public abstract Intent getIntent(Context context, Uri uri);

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final Intent getMainIntent(@NotNull Context context) {
            Intent result = new Intent(context, MainActivity.class);
            // CLEAR_TOP | SINGLE_TOP | CLEAR_TASK
            result.addFlags(604012544);
            return result;
        }

        @NotNull
        public final DeepLinkInfo invoke(@NotNull Uri uri) {
            DeepLinkInfo result = null;
            // Scans in declaration order (MAIN, COLLECTION, TOPIC) and keeps the first constant
            // whose host passes i.a with uri.getHost(), so if two resources held the same text the
            // earlier constant would win.
            for (DeepLinkInfo deepLinkInfo : DeepLinkInfo.values()) {
                if (i.a(deepLinkInfo.host, uri.getHost())) {
                    result = deepLinkInfo;
                    break;
                }
            }
            // Unknown hosts fall back to the main screen
            if (result == null) {
                a.s0("#######################################", " 등록되지 않은 딥링크");
                result = DeepLinkInfo.MAIN;
            }
            // Because of the fallback above, invoke never returns null.
            return result;
        }
    }
}
