/*
 * Connects the mediation offerwall interface to the TNK offerwall SDK. initialize only stores the
 * activity and reports success at once. showOfferwall creates or reuses a TnkOfferwall, sets the
 * user id as its user name, registers lifecycle callbacks, starts the offerwall activity, marks it
 * opened and reports opened. The offerwall counts as closed when the host activity next resumes
 * while that flag is set. The callback then clears the shared ad, flag and host fields,
 * unregisters itself and reports the close for the same placement.
 */
package com.drariria.global.adapter.tnk;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.drariria.global.mediation.AGOfferwallAdapter;
import com.drariria.global.mediation.AGOfferwallListener;
import com.drariria.global.mediation.DraririaGlobalAdapter;
import com.tnkfactory.ad.TnkAdConfig;
import com.tnkfactory.ad.TnkOfferwall;

public class TNKAdapter implements AGOfferwallAdapter
{
    private static final String TAG = "TNKAdapter";
    /**
     * Set by initialize, and isInitialize only tests it for non-null. setRewardImage reads
     * resources through it, so initialize must run first.
     */
    Activity activity;

    /**
     * Passed to TnkOfferwall as the user name on every show. It stays empty until
     * setOfferwallUserId is called.
     */
    private String userId = "";

    /**
     * Created on the first show and reused after that. The close callback sets it to null, so the
     * next show builds a new instance.
     */
    TnkOfferwall offerwallAd;
    /**
     * Set once the offerwall activity is started. The next resume of the host activity seen by the
     * lifecycle callbacks is taken as the offerwall closing.
     */
    private boolean isOpenedTnkOfferwall = false;

    /**
     * The only activity whose resume counts as the offerwall closing. Resumes of other activities
     * are ignored, which matters when callbacks are registered for the whole application.
     */
    private Activity offerwallHostActivity;

    /**
     * A new callback object is built for each show. It captures that show's placement and
     * listener, so the close event reports the same placement that was opened.
     */
    private Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks(final String placementId, final AGOfferwallListener listener)
    {
        return new Application.ActivityLifecycleCallbacks()
        {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {}

            @Override
            public void onActivityStarted(@NonNull Activity activity) {}

            @Override
            public void onActivityResumed(@NonNull Activity activity)
            {
                // The flag keeps a resume of the host that comes before the offerwall starts from
                // counting as a close. The identity check filters out other activities.
                if(isOpenedTnkOfferwall && activity == offerwallHostActivity)
                {
                    offerwallAd = null;
                    isOpenedTnkOfferwall = false;
                    offerwallHostActivity = null;
                    // Unregistration must target the same object used in showOfferwall: the
                    // activity on API 29 and later, the Application before that. Otherwise the
                    // callback stays registered.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    {
                        activity.unregisterActivityLifecycleCallbacks(this);
                    }
                    else
                    {
                        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    }
                    // The listener may be null. The adapter state is reset either way, so a later
                    // show starts clean.
                    if(listener != null)
                    {
                        listener.onOfferwallClosed(placementId);
                    }
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {}

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        };
    }

    @Override
    public String getAdapterVersion()
    {
        return "8.06.15.0";
    }

    @Override
    public String getSdkVersion()
    {
        return "8.06.15";
    }

    @Override
    public void initialize(Activity activity, String sdkKey, DraririaGlobalAdapter.InitializeCallback callback)
    {
        this.activity = activity;
        callback.onInitialized();
    }

    @Override
    public boolean isInitialize()
    {
        return (activity != null);
    }

    @Override
    public void setOfferwallUserId(String userId)
    {
        this.userId = userId;
    }

    @Override
    public void setRewardImage(String imageName)
    {
        Resources res = activity.getResources();
        // The drawable is looked up by resource name in the app's own package. For example, a name
        // with no matching drawable skips the icon setup and leaves the SDK's icons as they were.
        int offerwallImageId = res.getIdentifier(imageName, "drawable", activity.getPackageName());

        // getIdentifier returns 0 when no such resource exists
        if(offerwallImageId != 0)
        {
            // The same drawable resource is used for both the normal and the white point icon.
            TnkAdConfig.INSTANCE.setPointIconDrawable(
                    ResourcesCompat.getDrawable(res, offerwallImageId, null));

            TnkAdConfig.INSTANCE.setPointIconDrawableWhite(
                    ResourcesCompat.getDrawable(res, offerwallImageId, null));
        }
    }

    @Override
    public void showOfferwall(Activity activity, String placementId, String rewardItemName, AGOfferwallListener listener)
    {
        // An existing instance is kept between shows until the close callback clears it.
        if(offerwallAd == null)
        {
            offerwallAd = new TnkOfferwall(activity);
        }

        offerwallAd.setUserName(userId);
        // Stored before the callbacks are registered so onActivityResumed can match the host.
        offerwallHostActivity = activity;

        // Activity.registerActivityLifecycleCallbacks exists only from API 29. Older versions
        // register for the whole application and rely on the host check in onActivityResumed.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            activity.registerActivityLifecycleCallbacks(getActivityLifecycleCallbacks(placementId, listener));
        }
        else
        {
            activity.getApplication().registerActivityLifecycleCallbacks(getActivityLifecycleCallbacks(placementId, listener));
        }
        offerwallAd.startOfferwallActivity(activity);

        // Set after the start call, so onOfferwallOpened and the close detection both follow a
        // started offerwall.
        isOpenedTnkOfferwall = true;

        if(listener != null)
        {
            listener.onOfferwallOpened(placementId);
        }
    }

    /**
     * These lifecycle hooks do nothing, because closing is detected only by the registered
     * activity callbacks.
     */
    @Override
    public void onResume()
    {

    }

    @Override
    public void onPause()
    {

    }

    @Override
    public void onDestroy()
    {

    }
}
