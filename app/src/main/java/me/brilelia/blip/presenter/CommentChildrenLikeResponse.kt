/*
 * Returns its ResponseData<CommentLikeData> argument as is; no field is read, copied or altered on
 * the way through.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.ResponseData

internal object CommentChildrenLikeResponse : (ResponseData<CommentLikeData>) -> ResponseData<CommentLikeData> {
    override fun invoke(it: ResponseData<CommentLikeData>): ResponseData<CommentLikeData> = it
}
