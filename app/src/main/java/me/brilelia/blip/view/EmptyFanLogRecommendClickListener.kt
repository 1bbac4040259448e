/*
 * Implements the fan log recommendation click listener so that follow, profile and close clicks
 * are all ignored. Their arguments are never read.
 */
package me.brilelia.blip.view

import me.brilelia.blip.listener.FanLogRecommendClickListener

internal class EmptyFanLogRecommendClickListener: FanLogRecommendClickListener {
    override fun fanLogRecommendFollowClick(contentId: Long, userId: String, isFollow: Boolean) { }

    override fun fanLogRecommendProfileClick(contentId: Long, userId: String) { }

    override fun fanLogRecommendCloseClick(contentId: Long) { }
}
