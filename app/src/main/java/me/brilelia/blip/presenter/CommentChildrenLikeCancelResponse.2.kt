/*
 * Passes a CommentLikeData response through untouched; the singleton object is a typed identity
 * function, so one instance serves every call.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.ResponseData

private object CommentChildrenLikeCancelResponse : (ResponseData<CommentLikeData>) -> ResponseData<CommentLikeData> {
    override fun invoke(response: ResponseData<CommentLikeData>): ResponseData<CommentLikeData> = response
}
