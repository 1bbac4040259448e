/*
 * Contract for a mediation adapter: initialize it with an Activity and a network id, learn the
 * outcome through InitializeCallback, and forward the Activity's resume, pause and destroy events
 * to it.
 */
package com.drariria.global.mediation;

import android.app.Activity;
import android.os.Bundle;

import com.drariria.global.DraririaGlobalError;

public interface DraririaGlobalAdapter {

    void initialize(Activity sourceActivity, String networkId, InitializeCallback callback);

    String getAdapterVersion();

    String getSdkVersion();

    void onResume();

    void onPause();

    void onDestroy();

    boolean isInitialize();


    interface InitializeCallback {

        void onInitialized();

        void onFailedToInitialize(DraririaGlobalError error,Bundle extra);
    }

}
