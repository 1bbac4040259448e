/*
 * Identity function for ContentLikeData responses, returning the incoming ResponseData object
 * exactly as it was received.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ResponseData

internal object ContentLikeCancelIdentity: Function1<ResponseData<ContentLikeData>, ResponseData<ContentLikeData>>{
    override fun invoke(it: ResponseData<ContentLikeData>) = it
}
