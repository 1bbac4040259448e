/*
 * Hands back the received comment like response object itself, acting as a no-op mapping step over
 * responses.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.ResponseData

internal object CommentChildrenLikeIdentity : Function1<ResponseData<CommentLikeData>, ResponseData<CommentLikeData>> {
    override fun invoke(response: ResponseData<CommentLikeData>) = response
}
