/*
 * Five callbacks keyed by a Long contentId instead of a list position, some adding Boolean state
 * flags.
 */
package me.brilelia.blip.listener

interface RadarClickListener {
    fun radarItemClick(contentId: Long)
    fun radarItemLikeClick(contentId: Long, isLike: Boolean)
    fun radarItemMarkClick(contentId: Long, isMark: Boolean)
    fun radarTranslateItemClick(contentId: Long)
    fun radarItemMoreClick(contentId: Long, isMark: Boolean, isTranslate: Boolean)
}
