/*
 * Keeps invite-prompt state in Hawk: a first-login timestamp in seconds, three usage counters and
 * a shown flag. Once a week has passed since reviewInitLoginTime(), onInduce checks the counters
 * and returns true only while the shown flag is unset, setting it and logging an analytics event.
 */
package me.brilelia.blip.util

import com.orhanobut.hawk.Hawk
import java.util.Calendar

/** 초대 유도 관련
 * 1. 로그인하고 최초 일주일까지는 유도 X
 * 2. 사소급 이용량 누적카운트 시 유도
 * 2-1. 모아보기 탭 20회 이상
 * 2-2. 그릴 상세 조회 10회 이상
 * 2-3. 토픽 작성 2회 이상
 **/
fun induceInitLoginTime(): Long {
    // Returns the value read before any write, so the first non-preview call stores the current
    // time but returns 0.
    var induceInitLoginTime:Long = Hawk.get("induceInitLoginTime", 0)
    if (Hawk.get("isPreview", false) == false && induceInitLoginTime == 0L) {
        Hawk.put("induceInitLoginTime", Calendar.getInstance().timeInMillis / 1000)
    }

    return induceInitLoginTime
}

fun setInduceScheduleTabCount() {
    // Unlike the other two counters, this one also counts in preview mode.
    Hawk.put("induceScheduleTabCount", Hawk.get("induceScheduleTabCount",0)+1)
}
fun getInduceScheduleTabCount(): Int {
    return Hawk.get("induceScheduleTabCount",0)
}

fun setInduceGrillDetailCount() {
    if (Hawk.get("isPreview", false) == false) {
        Hawk.put("induceGrillDetailCount", Hawk.get("induceGrillDetailCount", 0) + 1)
    }
}

fun getInduceGrillDetailCount(): Int {
    return Hawk.get("induceGrillDetailCount",0)
}

fun setInduceTopicWriteCount() {
    if (Hawk.get("isPreview", false) == false) {
        Hawk.put("induceTopicWriteCount", Hawk.get("induceTopicWriteCount", 0) + 1)
    }
}

fun getInduceTopicWriteCount(): Int {
    return Hawk.get("induceTopicWriteCount",0)
}

fun onInduce(): Boolean {

    // 604800 seconds = one week
    if (604800L < Calendar.getInstance().timeInMillis / 1000 - reviewInitLoginTime()) {
        val induceScheduleTabCount = getInduceScheduleTabCount()
        val induceGrillDetailCount = getInduceGrillDetailCount()
        val induceTopicWriteCount = getInduceTopicWriteCount()

        // Any one threshold suffices; counts 5, 10 and 0 qualify through the detail count.
        if (induceScheduleTabCount >= 20 || induceGrillDetailCount >= 10 || induceTopicWriteCount >= 2) {
            if (Hawk.get("isInducePopupShow", false) == false) {
                Hawk.put("isInducePopupShow", true)

                setFirebaseAnalyticsByPOPUP_InduceInviteFriends()
                return true
            }
            return false
        }
    }
    return false
}
