/*
 * Identity function object for ResponseData<CommentLikeData>: invoke hands back its argument
 * itself, so callers keep the same instance.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.ResponseData

internal object CommentChildrenLikeCancelResponse :
    (ResponseData<CommentLikeData>) -> ResponseData<CommentLikeData> {
    override fun invoke(it: ResponseData<CommentLikeData>): ResponseData<CommentLikeData> = it
}
