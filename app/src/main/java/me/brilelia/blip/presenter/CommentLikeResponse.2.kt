/*
 * Returns each CommentLikeData response exactly as given, acting as a stateless single-instance
 * identity mapper.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.ResponseData

private object CommentLikeResponse : (ResponseData<CommentLikeData>) -> ResponseData<CommentLikeData> {
    override fun invoke(response: ResponseData<CommentLikeData>): ResponseData<CommentLikeData> = response
}
