package com.drariria.global.sdk;

import android.app.Activity;
import android.content.Context;

import com.drariria.global.DraririaGlobalInitializationListener;
import com.drariria.global.NetworkAdapterClassLoader;
import com.drariria.global.core.GlobalSdkManager;
import com.drariria.global.util.Logger;
import com.drariria.global.util.Utils;

/**
 * DraririaGlobal SDK 시스템과 관련된 작업을 다루는 클래스 입니다.
 */
public class DraririaGlobalSdk {
    /**
     * SDK를 초기화합니다.
     *
     * @param activity                 Context 값입니다.
     * @param initializationListener   SDK 를 초기화 후 callback 받기 위한 Listener
     */
    public static void initialize(Activity activity, DraririaGlobalInitializationListener initializationListener) {
        // Credentials are not passed here; the overload below hands mediaID and secretKey to
        // initializeSdk.
        GlobalSdkManager.getInstance().initialize(activity, initializationListener);
    }

    /**
     *
     * SDK를 초기화합니다.
     *
     * @param activity          Context 값입니다.
     * @param mediaID      Publisher 의 mediaID 입니다.
     * @param secretKey             Publisher 가 발급받은 SecretKey 입니다.
     * @param initializationListener   SDK 를 초기화 후 callback 받기 위한 Listener
     */
    public static void initialize(Activity activity, int mediaID, String secretKey, final DraririaGlobalInitializationListener initializationListener) {
        GlobalSdkManager.getInstance().initializeSdk(activity, mediaID, secretKey, initializationListener);
    }

    /**
     * 아직 추가되지 않은 기능입니다. 호출해도 아무 동작도 하지 않습니다.
     *
     * @param isChild 아동보호 여부입니다.
     */
    public static void setChildYN(String isChild) {
    }

    /**
     * 유저 ID를 설정합니다.
     *
     * @param userId 유저 ID
     * @return result setUserId의 수행 여부를 나타냅니다.
     */
    public static boolean setUserId(String userId) {
        GlobalSdkManager manager = GlobalSdkManager.getInstance();
        // Logged only when debug or dev log mode is on.
        Logger.logi("setUserId => userId: " + userId);
        // Always returns true. The stored id is replaced only when it differs from the new one.
        if (!manager.secretKey.equals(userId)) {
            manager.secretKey = userId;
        }
        return true;
    }

    /**
     * SDK가 초기화되었는지 확인합니다.
     *
     * @return boolean SDK가 초기화되었는지 여부를 나타냅니다.
     */
    public static boolean isInitialized() {
        return GlobalSdkManager.getInstance().isInitialized();
    }

    /**
     * Drariria GlobalSdk 버전 코드 값을 String 타입으로 반환합니다.
     *
     * @return result drariria SDK 버전 String 값이 반환됩니다.
     */
    public static String getSdkVersion() {
        return Utils.getSdkVersion();
    }

    /**
     * 네트워크 SDK 버전값을 JSON String 타입으로 반환합니다.
     *
     * @return result 네트워크 버전 String 값이 반환됩니다.
     */
    public static String getNetworkSdkVersion() {
        // The same loader serves both version getters; the MediationVersion value selects network
        // SDK versions here and adapter versions below.
        return NetworkAdapterClassLoader.getAllNetworkVersionJsonString(NetworkAdapterClassLoader.MediationVersion.SDK);
    }

    /**
     * 네트워크 어댑터 버전값을 JSON String 타입으로 반환합니다.
     *
     * @return result 네트워크 어댑터 버전 String 값이 반환됩니다.
     */
    public static String getNetworkVersion() {
        return NetworkAdapterClassLoader.getAllNetworkVersionJsonString(NetworkAdapterClassLoader.MediationVersion.ADAPTER);
    }

    /**
     * 유니티 버전 코드를 String 타입으로 반환합니다.
     *
     * @param context Context 값입니다.
     * @return result 유니티 SDK 버전 String 값이 반환됩니다.
     */
    public static String getUnitySdkVersion(Context context) {
        return Utils.getUnitySdkVersion(context);
    }
}
