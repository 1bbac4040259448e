package me.brilelia.blip.view.base.error;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.core.view.base.activity.BaseActivity;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

@Metadata(d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0013\u0010\u0014J\u0019\u0010\u0005\u001a\u00020\u00042\b\u0010\u0003\u001a\u0004\u0018\u00010\u0002H\u0014\u00a2\u0006\u0004\b\u0005\u0010\u0006R%\u0010\r\u001a\n \b*\u0004\u0018\u00010\u00070\u00078B@\u0002X\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\t\u0010\n\u001a\u0004\b\u000b\u0010\fR%\u0010\u0012\u001a\n \b*\u0004\u0018\u00010\u000e0\u000e8B@\u0002X\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000f\u0010\n\u001a\u0004\b\u0010\u0010\u0011\u00a8\u0006\u0015", d2 = {"Lme/brilelia/blip/view/base/error/ErrorActivity;", "Le/a/a/c/v6/c;", "Landroid/os/Bundle;", "savedInstanceState", "Ls1/o;", "onCreate", "(Landroid/os/Bundle;)V", "", "kotlin.jvm.PlatformType", "x", "Ls1/e;", "getErrorText", "()Ljava/lang/String;", "errorText", "Landroid/content/Intent;", "w", "getLastActivityIntent", "()Landroid/content/Intent;", "lastActivityIntent", "<init>", "()V", "app_prodRelease"}, mv = {1, 1, 15})
public final class ErrorActivity extends BaseActivity {
    public static final KProperty[] delegates;
    public HashMap viewCache;
    public final Lazy lastActivityIntent;
    public final Lazy errorText;

    static {
        KProperty[] properties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ErrorActivity.class), "lastActivityIntent", "getLastActivityIntent()Landroid/content/Intent;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ErrorActivity.class), "errorText", "getErrorText()Ljava/lang/String;"))};
        delegates = properties;
    }

    public ErrorActivity() {
        super(me.brilelia.blip.R.layout.activity_error);
        // Lazily reads the intent of the screen to reopen from the launching intent
        final class LastActivityIntentInitializer extends Lambda<Intent> implements Function0<Intent> {
            @Override
            public Intent invoke() {
                return (Intent) ErrorActivity.this.getIntent().getParcelableExtra("EXTRA_INTENT");
            }

            public LastActivityIntentInitializer() {
                super(0);
            }
        }
        this.lastActivityIntent = z1.a.o.a.K0(new LastActivityIntentInitializer());
        // Lazily reads the error message from the launching intent
        final class ErrorTextInitializer extends Lambda<String> implements Function0<String> {
            @Override
            public String invoke() {
                return ErrorActivity.this.getIntent().getStringExtra("EXTRA_ERROR_TEXT");
            }

            public ErrorTextInitializer() {
                super(0);
            }
        }
        this.errorText = z1.a.o.a.K0(new ErrorTextInitializer());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = (TextView) findCachedView(me.brilelia.blip.R.id.tvError);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvError");
        Lazy errorTextDelegate = this.errorText;
        KProperty property = delegates[1];
        textView.setText((String) errorTextDelegate.getValue());
        ((TextView) findCachedView(me.brilelia.blip.R.id.tvRefresh)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ErrorActivity activity = ErrorActivity.this;
                Lazy intentDelegate = activity.lastActivityIntent;
                KProperty property = ErrorActivity.delegates[0];
                activity.startActivity((Intent) intentDelegate.getValue());
                ErrorActivity.this.finish();
            }
        });
    }

    // Looks up a view by id once and caches the result
    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View found = findViewById(id);
        this.viewCache.put(id, found);
        return found;
    }

}
