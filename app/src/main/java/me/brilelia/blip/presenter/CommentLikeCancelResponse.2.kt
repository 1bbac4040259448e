/*
 * Typed identity over CommentLikeData responses; invoke returns its argument as is, without
 * reading or altering any of its fields.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.ResponseData

private object CommentLikeCancelResponsePassthrough : (ResponseData<CommentLikeData>) -> ResponseData<CommentLikeData> {
    override fun invoke(response: ResponseData<CommentLikeData>): ResponseData<CommentLikeData> = response
}
