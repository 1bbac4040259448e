/*
 * Gives back its comment like response argument unchanged, so callers can plug it in as a mapper.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.ResponseData

internal object CommentLikeIdentity : Function1<ResponseData<CommentLikeData>, ResponseData<CommentLikeData>> {
    override fun invoke(response: ResponseData<CommentLikeData>) = response
}
