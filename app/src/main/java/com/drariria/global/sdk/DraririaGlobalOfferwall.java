package com.drariria.global.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.drariria.global.DraririaGlobalError;
import com.drariria.global.DraririaGlobalNetworkResult;
import com.drariria.global.OfferwallListener;
import com.drariria.global.core.GlobalSdkManager;
import com.drariria.global.core.OfferwallManager;
import com.drariria.global.core.RewardImageInitCallback;
import com.drariria.global.mediation.AGOfferwallAdapter;
import com.drariria.global.util.Logger;

/**
 * 애디스콥 인앱 오퍼월 (Drariria In-App Offerwall)
 */
public class DraririaGlobalOfferwall {
    /**
     * 오퍼월을 오픈합니다.
     *
     * @param offerwallName 사용할 오퍼월 네임입니다.
     * @param activity      Context 값입니다.
     * @param listener      오퍼월 오픈 결과를 받기 위한 listener입니다.
     */
    public static void show(String offerwallName, Activity activity, final OfferwallListener listener) {
        OfferwallManager manager = OfferwallManager.getInstance();
        try {
            // Both show overloads hold OfferwallManager.lock, so setting networkName and calling
            // show cannot interleave with another show call.
            synchronized (OfferwallManager.lock) {
                // An empty name marks a show without a chosen network and clears any name left by
                // an earlier network-specific call.
                manager.networkName = "";
                manager.show(offerwallName, activity, listener);
            }
        } catch (Exception e) {
            // Any exception, including one raised inside the lock, is first reported with
            // RESULT_COMMON_FAIL and then passed to the listener as INTERNAL_ERROR.
            Logger.loge("show failed Exception : " + e);
            Bundle bundle = new Bundle();
            bundle.putString("desc", "Drariria Show Exception : " + e.getLocalizedMessage());
            DraririaGlobalError error = DraririaGlobalError.INTERNAL_ERROR;
            manager.logVisit(offerwallName, bundle, DraririaGlobalNetworkResult.RESULT_COMMON_FAIL.getCode());
            manager.notifyFailedToOpen(offerwallName, error);
        }
    }

    /**
     * 지정한 네트워크의 오퍼월을 오픈합니다.
     *
     * @param offerwallName 사용할 오퍼월 네임입니다.
     * @param networkName   사용할 네트워크 이름입니다. 비어 있으면 INVALID_REQUEST 로 실패합니다.
     * @param activity      Context 값입니다.
     * @param listener      오퍼월 오픈 결과를 받기 위한 listener입니다.
     */
    public static void show(String offerwallName, String networkName, Activity activity, OfferwallListener listener) {
        OfferwallManager manager = OfferwallManager.getInstance();
        try {
            synchronized (OfferwallManager.lock) {
                // A null or empty name fails with INVALID_REQUEST. No fail report is sent and
                // networkName is left unchanged.
                if (TextUtils.isEmpty(networkName)) {
                    Logger.logi("networkName is empty");
                    manager.notifyFailedToOpen(offerwallName, DraririaGlobalError.INVALID_REQUEST);
                } else {
                    // The name is stored in lowercase, so "TNK" becomes "tnk".
                    manager.networkName = networkName.toLowerCase();
                    manager.show(offerwallName, activity, listener);
                }
            }
        } catch (Exception e) {
            // This is the same report-then-notify order as the overload above.
            Logger.loge("show failed Exception : " + e);
            Bundle bundle = new Bundle();
            bundle.putString("desc", "Drariria Show Exception : " + e.getLocalizedMessage());
            DraririaGlobalError error = DraririaGlobalError.INTERNAL_ERROR;
            manager.logVisit(offerwallName, bundle, DraririaGlobalNetworkResult.RESULT_COMMON_FAIL.getCode());
            manager.notifyFailedToOpen(offerwallName, error);
        }
    }

    /**
     * TNK 오퍼월 전용 api입니다. 오퍼월에서 사용할 리워드 아이콘 이미지를 설정합니다.
     * TNK 어댑터가 아직 초기화되지 않았다면 초기화 후 이미지를 설정합니다.
     *
     * @param imageUrl 사용할 이미지 url 입니다.
     * @return result SDK가 초기화되어 있고 imageUrl이 비어 있지 않으며 설정 요청에 성공하면 true, 그렇지 않으면 false를 반환합니다.
     */
    public static boolean setTNKRewardIconImage(String imageUrl) {
        OfferwallManager manager = OfferwallManager.getInstance();
        boolean result = false;
        if (GlobalSdkManager.getInstance().isInitialized() && !TextUtils.isEmpty(imageUrl)) {
            // With no "tnk" adapter, nothing is attempted and the method returns false.
            AGOfferwallAdapter adapter = manager.getAdapter("tnk");
            if (adapter != null) {
                try {
                    // On an adapter that is not yet initialized, the image is applied by the
                    // callback after initialization. True therefore means the request was made,
                    // not that the image is already set.
                    if (!adapter.isInitialize()) {
                        adapter.initialize(GlobalSdkManager.getInstance().activity, "", new RewardImageInitCallback(adapter, imageUrl));
                    } else {
                        adapter.setRewardImage(imageUrl);
                    }
                    result = true;
                } catch (Exception e) {
                    Logger.loge("setRewardIconImage failure => " + e.getLocalizedMessage());
                }
            }
        }
        return result;
    }
}
