/*
 * Acts as a pass-through mapper: the comment like response given to it is returned as the same
 * object.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.ResponseData

internal object CommentLikeCancelIdentity : Function1<ResponseData<CommentLikeData>, ResponseData<CommentLikeData>> {
    override fun invoke(response: ResponseData<CommentLikeData>) = response
}
