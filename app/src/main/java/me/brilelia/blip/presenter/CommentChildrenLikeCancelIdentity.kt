/*
 * Identity mapping for comment like responses: the same response object it receives is handed back
 * unaltered.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.ResponseData

internal object CommentChildrenLikeCancelIdentity : Function1<ResponseData<CommentLikeData>, ResponseData<CommentLikeData>> {
    override fun invoke(response: ResponseData<CommentLikeData>) = response
}
