/*
 * Thirty-three callbacks, none with a default body, so every implementer overrides all of them.
 * Profile callbacks mostly take no arguments; the DM one takes an Info and the follower-state one
 * an Int type. Calendar callbacks take a month type, a view type String, Boolean toggles, a where
 * String or positions. Recommendation callbacks pass a String userId, callbacks from
 * fanLogListviewItemClick on pass a Long contentId, and the text callback adds link text with a
 * TextViewClickMovementHashtag link type. challengeTitleClick alone uses an Int id.
 */
package me.brilelia.blip.listener

import me.brilelia.blip.model.Info
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

interface FanLogClickListener {
    fun fanLogProfileShareClick()
    fun fanLogProfileModifyClick()
    fun fanLogProfileFollowerClick()
    fun fanLogProfileFollowerStateClick(type: Int)
    fun fanLogProfileDmClick(info: Info)
    fun fanLogProfileIntroClick()
    fun fanLogCalendarArrowItemClick(monthType: Int)
    fun fanLogCalendarDateItemClick()
    fun fanLogCalendarViewTypeItemClick(viewType: String)
    fun fanLogCalendarKeepItemClick(isKeep: Boolean)
    fun fanLogCalendarEmotionItemClick(isEmotion: Boolean)
    fun fanLogCalendarSkinItemClick(where: String)
    fun fanLogCalendarItemClick(parentPosition: Int, position: Int)
    fun fanLogCalendarOtherItemClick(position: Int)
    fun fanLogBannerItemClick()
    fun fanLogRecommendProfileClick(userId: String)
    fun fanLogRecommendFollowClick(userId: String, isFollow: Boolean)
    fun fanLogWriteClick()
    fun fanLogListviewWriteClick()
    fun fanLogListviewItemClick(contentId: Long)
    fun fanLogListviewScheduleItemClick(contentId: Long)
    fun fanLogProfileClick(contentId: Long)
    fun fanLogMoreItemClick(contentId: Long)
    fun fanLogChallengeNoticeClick(contentId: Long)
    fun fanLogTranslateItemClick(contentId: Long)
    fun fanLogTextItemClick(contentId: Long, linkText: String, linkType: TextViewClickMovementHashtag.LinkType)
    fun fanLogImageItemClick(contentId: Long, position: Int)
    fun fanLogImageItemLongClick(contentId: Long, position: Int)
    fun fanLogLikeClick(contentId: Long, isLike: Boolean)
    fun fanLogLikeUserClick(contentId: Long)
    fun fanLogCommentClick(contentId: Long)
    fun fanLogFollowClick(contentId: Long, isFollow: Boolean)
    fun challengeTitleClick(id : Int)
}
