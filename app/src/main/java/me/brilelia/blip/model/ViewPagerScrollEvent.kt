/*
 * Carries one read-only flag, isEnd, as the whole payload of a pager scroll event.
 */
package me.brilelia.blip.model

data class ViewPagerScrollEvent(
        val isEnd: Boolean
)
