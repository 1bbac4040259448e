/*
 * Six callbacks: five take a Long collection id, four of those also a where String, and
 * collectionItemFullClick takes nothing.
 */
package me.brilelia.blip.listener

interface CollectionClickListener {
    fun collectionItemClick(collectionId: Long, where: String)
    fun collectionItemMarkClick(collectionId: Long, isMark: Boolean, where: String)
    fun collectionItemLikeClick(collectionId: Long, isLike: Boolean, where: String)
    fun collectionItemFullClick()
    fun collectionItemTranslateClick(collectionId: Long, where: String)
    fun collectionItemCommentClick(collectionId: Long)
}
