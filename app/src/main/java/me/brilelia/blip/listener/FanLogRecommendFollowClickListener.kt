/*
 * Two callbacks with a String user id; the second adds a Long content id.
 */
package me.brilelia.blip.listener

interface FanLogRecommendFollowClickListener {
    fun fanLogRecommendFollowProfileItemClick(userId: String)
    fun fanLogRecommendFollowStateItemClick(userId: String, contentId: Long)
}
