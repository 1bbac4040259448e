/*
 * Consumer of ContentLikeData responses that ignores each ResponseData it gets and returns Unit.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ResponseData

internal object ContentLikeIgnoreResponse: (ResponseData<ContentLikeData>) -> Unit {
    override fun invoke(data: ResponseData<ContentLikeData>) = Unit
}
