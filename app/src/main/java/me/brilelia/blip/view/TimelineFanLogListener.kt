/*
 * Handles recommended-user clicks in the fan log by opening the activity's profile, or by
 * following or unfollowing that user through the presenter.
 */
package me.brilelia.blip.view

import me.brilelia.blip.listener.FanLogRecommendClickListener

/**
 * おすすめのFanLogイベントinterface
 */
class TimelineFanLogListener (private val activity: ChallengeDayAllListActivity) : FanLogRecommendClickListener {
    override fun fanLogRecommendProfileClick(contentId: Long, userId: String) {
       activity.profileItemClick(activity.profile,"fanLogFeedRecommendedUser")
    }

    /**
     * Both calls target the activity's profile user id and throw if unitId is null.
     */
    override fun fanLogRecommendFollowClick(contentId: Long, userId: String, isFollow: Boolean) {
        // フォロー・フォロー解除
        if(isFollow){
            activity.presenter.follow(activity.unitId!!,activity.profile.userId)
        }else{
            activity.presenter.unFollow(activity.unitId!!,activity.profile.userId)
        }
    }

    override fun fanLogRecommendCloseClick(contentId: Long) {
    }
}
