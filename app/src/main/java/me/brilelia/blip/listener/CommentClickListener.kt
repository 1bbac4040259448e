/*
 * Sixteen callbacks for a comment list. Top-level comments are addressed by a Long comment id; the
 * Children variants also carry a parentId, so both a reply and its parent are known to the
 * implementer. commentItemMoreClick is overloaded with and without a comment id, so every
 * implementer overrides both forms. Links arrive as text plus a TextViewClickMovementComment link
 * type rather than an id.
 */
package me.brilelia.blip.listener

import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementComment

interface CommentClickListener {
    fun commentItemClick(commentId: Long)
    fun commentItemLongClick(commentId: Long)
    fun commentItemProfileClick(commentId: Long)
    fun commentItemMoreClick()
    fun commentItemWriteClick(commentId: Long)
    fun commentItemTranslateClick(commentId: Long)
    fun commentItemLikeClick(commentId: Long, isLike: Boolean)
    fun commentItemChildrenProfileClick(commentId: Long, parentId: Long)
    fun commentItemChildrenLongClick(commentId: Long, parentId: Long)
    fun commentItemChildrenLikeClick(commentId: Long, isLike: Boolean, parentId: Long)
    fun commentItemChildrenWriteClick(commentId: Long, parentId: Long)
    fun commentItemChildrenTranslateClick(commentId: Long, parentId: Long)
    fun commentEmptyItemClick()
    fun commentItemChildrenTaggedProfileClick(commentId: Long, parentId: Long)
    fun commentItemLink(linkText: String, linkType: TextViewClickMovementComment.LinkType)
    fun commentItemMoreClick(commentId: Long)
}
