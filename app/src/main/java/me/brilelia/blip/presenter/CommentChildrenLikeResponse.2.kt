/*
 * Identity function for CommentLikeData responses: invoke hands back the very object it received,
 * with no copying or checks.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.ResponseData

private object CommentChildrenLikeResponsePassThrough : (ResponseData<CommentLikeData>) -> ResponseData<CommentLikeData> {
    override fun invoke(response: ResponseData<CommentLikeData>): ResponseData<CommentLikeData> = response
}
