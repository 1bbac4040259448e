/*
 * Pass-through mapper for content like responses: returns the very response object passed in, with
 * no changes made.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ResponseData

internal object ContentLikeCancelIdentity : Function1<ResponseData<ContentLikeData>, ResponseData<ContentLikeData>> {
    override fun invoke(response: ResponseData<ContentLikeData>) = response
}
