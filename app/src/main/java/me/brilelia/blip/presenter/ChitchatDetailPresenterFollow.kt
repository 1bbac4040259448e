/*
 * Identity function over a message response: the argument comes back as is, with no check or
 * change.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

internal object ChitchatDetailPresenterFollow : (ResponseData<MessageData>) -> ResponseData<MessageData> {
    override fun invoke(it: ResponseData<MessageData>): ResponseData<MessageData> {
        return it
    }
}
