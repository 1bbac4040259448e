/*
 * Passes a comment like response through untouched, handing back the same instance without copying
 * it.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.ResponseData

internal object CommentChildrenLikeCancelIdentity : (ResponseData<CommentLikeData>) -> ResponseData<CommentLikeData> {
    override fun invoke(it: ResponseData<CommentLikeData>) = it
}
