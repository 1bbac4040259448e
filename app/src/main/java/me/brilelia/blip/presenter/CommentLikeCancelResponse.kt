/*
 * Passes a ResponseData<CommentLikeData> straight through: invoke returns the same object it
 * receives, with no checks.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.ResponseData

internal object CommentLikeCancelResponse : (ResponseData<CommentLikeData>) -> ResponseData<CommentLikeData> {
    override fun invoke(it: ResponseData<CommentLikeData>): ResponseData<CommentLikeData> = it
}
