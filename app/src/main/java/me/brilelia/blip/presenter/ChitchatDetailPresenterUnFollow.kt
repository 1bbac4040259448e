/*
 * Identity function over a message response: the argument is returned untouched, with no check or
 * change.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

internal object ChitchatDetailPresenterUnFollow : (ResponseData<MessageData>) -> ResponseData<MessageData> {
    override fun invoke(it: ResponseData<MessageData>): ResponseData<MessageData> {
        return it
    }
}
