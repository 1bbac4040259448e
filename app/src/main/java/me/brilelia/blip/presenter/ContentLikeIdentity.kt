/*
 * Returns the content like response as given, working as a mapping function that leaves it
 * unchanged.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ResponseData

internal object ContentLikeIdentity : Function1<ResponseData<ContentLikeData>, ResponseData<ContentLikeData>> {
    override fun invoke(response: ResponseData<ContentLikeData>) = response
}
