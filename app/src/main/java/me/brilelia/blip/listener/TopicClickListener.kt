/*
 * Seven callbacks; five identify the item by a Long topicId, and four also pass a where String.
 */
package me.brilelia.blip.listener

interface TopicClickListener {
    fun topicItemFullClick()
    fun topicItemClick(topicId: Long, where: String)
    fun topicItemMoreClick()
    fun topicItemMarkClick(topicId: Long, isMark: Boolean, where: String)
    fun topicItemLikeClick(topicId: Long, isLike: Boolean, where: String)
    /**
     * This is the only id-based callback here that omits where.
     */
    fun topicItemCommentClick(topicId: Long)
    fun topicItemTranslateClick(topicId: Long, where: String)
}
