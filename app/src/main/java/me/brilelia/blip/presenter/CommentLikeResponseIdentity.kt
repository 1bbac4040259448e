/*
 * Returns the comment-like response as received, usable wherever a mapping function is expected.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.ResponseData

object CommentLikeResponseIdentity: (ResponseData<CommentLikeData>) -> ResponseData<CommentLikeData> {
    override fun invoke(input: ResponseData<CommentLikeData>): ResponseData<CommentLikeData> = input
}
