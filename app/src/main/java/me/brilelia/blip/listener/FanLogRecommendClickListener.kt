/*
 * Three callbacks keyed by a Long content id; the profile and follow callbacks also pass a String
 * user id.
 */
package me.brilelia.blip.listener

interface FanLogRecommendClickListener {
    fun fanLogRecommendProfileClick(contentId: Long, userId: String)
    fun fanLogRecommendFollowClick(contentId: Long, userId: String, isFollow: Boolean)
    fun fanLogRecommendCloseClick(contentId: Long)
}
