/*
 * Returns the CommentLikeData response it receives as the same object, adding no mapping step
 * where a response function is needed.
 */
package me.brilelia.blip.presenter

import kotlin.jvm.functions.Function1

import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.ResponseData

private object CommentChildrenLikeCancelResponseIdentity :
    Function1<ResponseData<CommentLikeData>, ResponseData<CommentLikeData>> {
    override fun invoke(p1: ResponseData<CommentLikeData>): ResponseData<CommentLikeData> {
        return p1
    }
}
