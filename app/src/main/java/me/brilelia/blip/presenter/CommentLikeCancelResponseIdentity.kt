/*
 * Passes the comment-like cancellation response through unchanged, as a reusable mapping function
 * object.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.ResponseData

object CommentLikeCancelResponseIdentity: (ResponseData<CommentLikeData>) -> ResponseData<CommentLikeData> {
    override fun invoke(input: ResponseData<CommentLikeData>): ResponseData<CommentLikeData> = input
}
