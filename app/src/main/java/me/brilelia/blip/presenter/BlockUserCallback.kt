/*
 * Consumer of a MessageData response that never reads the response and instead reports the stored
 * userId and nickname to the callback as one Pair, in that order.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

internal class BlockUserCallback(
    private val callback: (Pair<String, String>) -> Unit,
    private val userId: String,
    private val nickname: String
): (ResponseData<MessageData>) -> Unit {
    override fun invoke(data: ResponseData<MessageData>) {
        callback.invoke(Pair(userId, nickname))
    }
}
