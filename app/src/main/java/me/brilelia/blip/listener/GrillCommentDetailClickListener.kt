/*
 * Ten callbacks for a comment view. Eight are keyed by a Long comment id, covering profile, long
 * press, reply, open graph, image and tagged-profile events; the lottie callback receives text,
 * and links arrive as text plus a TextViewClickMovementGrillComment link type.
 */
package me.brilelia.blip.listener

import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementGrillComment

interface GrillCommentDetailClickListener {
    fun commentItemProfileClick(commentId: Long)
    fun commentItemLongClick(commentId: Long)
    fun commentItemLottieClick(text: String)
    fun commentReplyItemClick(commentId: Long)
    fun commentOpenGraphItemClick(commentId: Long)
    fun commentOpenGraphItemLongClick(commentId: Long)
    fun commentImageItemClick(commentId: Long)
    fun commentImageItemLongClick(commentId: Long)
    fun commentReplyTaggedProfileItemClick(commentId: Long)
    fun commentItemLink(linkText: String, linkType: TextViewClickMovementGrillComment.LinkType)
}
