package com.drariria.global.mediation;

import android.app.Activity;

/**
 * 오퍼월 어댑터에서 개별 미디어렌에 대해 스펙에 맞는 구현체를 만들도록 도와주는 인터페이스
 */
public interface AGOfferwallAdapter extends DraririaGlobalAdapter {

    /**
     * 지정한 미디어 아이디와 광고단위 아이디에 해당하는 오퍼월을 노출한다
     * @param activity 오퍼월 노출을 요청하는 activity
     * @param mediaId 미디어 아이디
     * @param adUnitId 광고단위 아이디
     * @param listener 오퍼월 콜백 리스너
     */
    void showOfferwall(Activity activity, String mediaId, String adUnitId, AGOfferwallListener listener);

    /**
     * 오퍼월의 유저 아이디를 설정한다.
     * @param userId 유저 아이디
     */
    void setOfferwallUserId(String userId);

    /**
     * 리워드 아이콘을 변경한다
     * @param rewardImage 리워드 아이콘 이름(file.extension)
     */
    void setRewardImage(String rewardImage);

}
