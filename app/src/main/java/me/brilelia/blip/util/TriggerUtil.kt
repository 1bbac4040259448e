/*
 * Decides when to ask for an in-app store review and when to offer app sharing, using counters,
 * flags and first-seen times kept in Hawk storage. Screens call the set functions to count radar
 * and schedule detail views and answered topics. onReview and onAppShare then compare those
 * counts, and the time since the stored start, with fixed limits. Writes are skipped while
 * isPreview is true, and each prompt is marked as shown once offered.
 */
package me.brilelia.blip.util

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.model.AlarmData
import java.util.Calendar

fun reviewInitLoginTime():Long{
    // Stores the current time in epoch seconds on the first call outside preview mode, but returns
    // the value read before that write, so that call returns 0.
    val reviewInitLoginTime:Long? = Hawk.get("reviewInitLoginTime", 0L)
    if(!Hawk.get("isPreview",false)) {
        if (reviewInitLoginTime != null && reviewInitLoginTime == 0L) {
            Hawk.put("reviewInitLoginTime", Calendar.getInstance().timeInMillis / 1000)
        }
    }

    return reviewInitLoginTime!!
}

fun setReviewRadarDetailCount() {
    if(!Hawk.get("isPreview",false)) {
        val reviewRadarDetailCount: Int = Hawk.get("reviewRadarDetailCount", 0)
        Hawk.put("reviewRadarDetailCount", reviewRadarDetailCount + 1)
    }
}

fun getReviewRadarDetailCount():Int{
    return Hawk.get("reviewRadarDetailCount", 0) as Int
}

fun setReviewScheduleDetailCount() {
    if(!Hawk.get("isPreview",false)) {
        val reviewScheduleDetailCount: Int = Hawk.get("reviewScheduleDetailCount", 0)
        Hawk.put("reviewScheduleDetailCount", reviewScheduleDetailCount + 1)
    }
}

fun getReviewScheduleDetailCount():Int{
    return Hawk.get("reviewScheduleDetailCount", 0) as Int
}

fun setReviewTopicAnswerIdList(contentId: Long) {
    // Ids are kept in a list so repeated answers to the same topic count once; an id of 0 is not
    // added.
    val reviewTopicAnswerIdList : ArrayList<Long> = Hawk.get("reviewTopicAnswerIdList", ArrayList<Long>())

    if(!Hawk.get("isPreview",false)) {
        if (contentId != 0L) {
            if (!reviewTopicAnswerIdList.contains(contentId)) reviewTopicAnswerIdList.add(contentId)
        }
        Hawk.put("reviewTopicAnswerIdList", reviewTopicAnswerIdList)
    }
}

/**
 * Returns how many distinct topic ids were answered, not the list itself.
 */
fun getReviewTopicAnswerIdList():Int{
    val reviewTopicAnswerIdList : ArrayList<Long> = Hawk.get("reviewTopicAnswerIdList", ArrayList<Long>())
    return reviewTopicAnswerIdList.size
}

fun onReview (activity:Activity){
    val reviewInitLoginTime = reviewInitLoginTime()
    // 604800 seconds is seven days since the stored start time.
    if (604800 < Calendar.getInstance().timeInMillis / 1000 - reviewInitLoginTime) {
        // Reaching any one of these three limits is enough.
        if(getReviewRadarDetailCount()>=20||getReviewScheduleDetailCount()>=5||getReviewTopicAnswerIdList()>=10){
            if(!Hawk.get("isReviewPopupShow",false)) {
                val manager = ReviewManagerFactory.create(activity)
                val request = manager.requestReviewFlow()
                // The review request is asynchronous; the shown flag is set only after the
                // launched flow completes, so a failed request leaves it unset and the prompt can
                // be tried again on a later call.
                request.addOnCompleteListener { task ->
                    try {
                        if (task.isSuccessful) {
                            val reviewInfo = task.result
                            val flow = manager.launchReviewFlow(activity, reviewInfo)
                            flow.addOnCompleteListener {
                                Hawk.put("isReviewPopupShow", true)
                                setFirebaseAnalyticsByPOPUP_Review()
                            }
                        } else {
                            Dlog.e("task.isSuccessful false")
                        }
                    } catch (e: Exception){}
                }
            }
        }
    }
}

fun appShareInitLoginTime():Long{
    val appShareInitLoginTime:Long? = Hawk.get("appShareInitLoginTime", 0L)
    if(!Hawk.get("isPreview",false)) {
        if (appShareInitLoginTime != null && appShareInitLoginTime == 0L) {
            Hawk.put("appShareInitLoginTime", Calendar.getInstance().timeInMillis / 1000)
        }
    }

    return appShareInitLoginTime!!
}

fun onAppShare ():Boolean{
    // Sharing is offered only when the alarm data stored under this user's id is enabled; with
    // nothing stored, the disabled default blocks it.
    val alarmData = Hawk.get("alarmData" + hawkProfile().userId, AlarmData(false, null))
    var result = false
    if(alarmData.isEnabled){
        val appShareInitLoginTime = appShareInitLoginTime()
        // 259200 seconds is three days since the stored start time.
        if (259200 < Calendar.getInstance().timeInMillis / 1000 - appShareInitLoginTime) {
            if(getReviewScheduleDetailCount()>=10){
                if(!Hawk.get("isAppSharePopupShow",false)) {
                    result = true
                    // The flag is saved as soon as the result turns true, so this returns true at
                    // most once per install.
                    Hawk.put("isAppSharePopupShow", true)
                }
            }
        }
    }
    return result
}
