/*
 * Returns each CommentLikeData response it is given as is, filling a slot that needs a
 * response-to-response function.
 */
package me.brilelia.blip.presenter

import kotlin.jvm.functions.Function1

import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.ResponseData

private object CommentLikeResponsePassThrough :
    Function1<ResponseData<CommentLikeData>, ResponseData<CommentLikeData>> {
    override fun invoke(p1: ResponseData<CommentLikeData>): ResponseData<CommentLikeData> {
        return p1
    }
}
