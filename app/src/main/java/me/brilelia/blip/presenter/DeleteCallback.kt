/*
 * Consumer of a MessageData response that never reads the response content and just runs the
 * stored no-argument callback.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

internal class DeleteCallback(
    private val callback: () -> Unit
): (ResponseData<MessageData>) -> Unit {
    override fun invoke(data: ResponseData<MessageData>) {
        callback.invoke()
    }
}
