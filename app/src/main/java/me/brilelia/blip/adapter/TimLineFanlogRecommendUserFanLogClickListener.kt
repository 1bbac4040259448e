/*
 * A listener for the fan log click interface in which every callback has an empty body, so all
 * those clicks do nothing. This covers calendar, profile, follow, like, comment, image, text link
 * and recommendation clicks. It keeps no state and needs no call order.
 */
package me.brilelia.blip.adapter

import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.model.Info
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

/**
 * The constructor is internal, so only code in this module can create one. With no fields, one
 * instance can be shared by any number of callers.
 */
class TimLineFanlogRecommendUserFanLogClickListener internal constructor() : FanLogClickListener {
    override fun fanLogCalendarEmotionItemClick(isEmotion: Boolean) {
    }

    override fun fanLogCalendarSkinItemClick(where: String) {
    }

    override fun fanLogCalendarViewTypeItemClick(viewType: String) {
    }

    override fun fanLogCalendarOtherItemClick(position: Int) {
    }

    override fun fanLogCalendarArrowItemClick(monthType: Int) {
    }

    override fun fanLogCalendarKeepItemClick(isKeep: Boolean) {
    }

    override fun fanLogCalendarItemClick(parentPosition: Int, position: Int) {
    }

    override fun fanLogProfileClick(contentId: Long) {
    }

    override fun fanLogFollowClick(contentId: Long, isFollow: Boolean) {
    }

    override fun fanLogMoreItemClick(contentId: Long) {
    }

    override fun challengeTitleClick(id: Int) {
    }

    override fun fanLogCalendarDateItemClick() {
    }

    override fun fanLogChallengeNoticeClick(contentId: Long) {
    }

    override fun fanLogLikeClick(contentId: Long, isLike: Boolean) {
    }

    override fun fanLogLikeUserClick(contentId: Long) {
    }

    override fun fanLogCommentClick(contentId: Long) {
    }

    override fun fanLogTranslateItemClick(contentId: Long) {
    }

    /**
     * The content id, link text and link type all arrive here but are ignored, so tapping a
     * hashtag or link in text does nothing.
     */
    override fun fanLogTextItemClick(
        contentId: Long,
        linkText: String,
        linkType: TextViewClickMovementHashtag.LinkType
    ) {
    }

    override fun fanLogImageItemClick(contentId: Long, position: Int) {
    }

    override fun fanLogImageItemLongClick(contentId: Long, position: Int) {
    }

    override fun fanLogListviewItemClick(contentId: Long) {
    }

    override fun fanLogListviewScheduleItemClick(contentId: Long) {
    }

    override fun fanLogListviewWriteClick() {
    }

    override fun fanLogBannerItemClick() {
    }

    override fun fanLogProfileIntroClick() {
    }

    override fun fanLogProfileFollowerClick() {
    }

    override fun fanLogProfileFollowerStateClick(type: Int) {
    }

    override fun fanLogProfileModifyClick() {
    }

    override fun fanLogProfileShareClick() {
    }

    override fun fanLogProfileDmClick(info: Info) {
    }

    override fun fanLogWriteClick() {
    }

    /**
     * Recommendation follow and profile clicks are keyed by a string user id rather than a numeric
     * content id; both are ignored.
     */
    override fun fanLogRecommendFollowClick(userId: String, isFollow: Boolean) {
    }

    override fun fanLogRecommendProfileClick(userId: String) {
    }

}
