/*
 * Passes the response for cancelling a child comment's like through unchanged, as a mapping
 * function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.ResponseData

object CommentChildrenLikeCancelResponseIdentity: (ResponseData<CommentLikeData>) -> ResponseData<CommentLikeData> {
    override fun invoke(input: ResponseData<CommentLikeData>): ResponseData<CommentLikeData> = input
}
