/*
 * Identity function object: invoke returns the received ResponseData<CommentLikeData> itself,
 * leaving its contents exactly as they arrived.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.ResponseData

internal object CommentLikeResponse : (ResponseData<CommentLikeData>) -> ResponseData<CommentLikeData> {
    override fun invoke(it: ResponseData<CommentLikeData>): ResponseData<CommentLikeData> = it
}
