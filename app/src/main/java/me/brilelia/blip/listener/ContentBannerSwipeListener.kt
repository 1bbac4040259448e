/*
 * One callback; isUserSwipe tells implementers whether the swipe came from the user.
 */
package me.brilelia.blip.listener

interface ContentBannerSwipeListener {
    fun contentBannerItemSwipe(where: String, position: Int, isUserSwipe: Boolean)
}
