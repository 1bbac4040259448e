/*
 * Callbacks an offerwall reports through, each tagged with a network name; a failed open also
 * carries a DraririaGlobalError and a Bundle of extras.
 */
package com.drariria.global.mediation;

import android.os.Bundle;

import com.drariria.global.DraririaGlobalError;
import com.drariria.global.model.RewardItem;

/**
 * 오퍼월에 대한 콜백 메서드 인터페이스
 */
public interface AGOfferwallListener {

    void onOfferwallOpened(String network);

    void onOfferwallRewarded(String network, RewardItem item);

    void onOfferwallClosed(String network);

    void onOfferwallFailedToOpened(String network, DraririaGlobalError error,Bundle extra);
}
