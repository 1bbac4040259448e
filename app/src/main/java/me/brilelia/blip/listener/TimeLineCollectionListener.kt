/*
 * Eight callbacks; six receive CollectionsData or Profile objects, and the rest only a Long id.
 */
package me.brilelia.blip.listener

import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.Profile

interface TimeLineCollectionListener {
    fun collectionClick(data: CollectionsData)
    fun collectionImageClick(data: CollectionsData, currentPosition: Int)
    fun collectionFollow(author: Profile, id: Long, isFollow: Boolean)
    fun collectionProfileClick(author: Profile)

    /**
     * Passes likeCount with isLike so handlers need not look the count up.
     */
    fun collectionLike(id: Long, isLike: Boolean, likeCount: Int)
    fun moreClick(data: CollectionsData)
    fun shared(contentId: Long)
    fun translateClick(data: CollectionsData)
}
