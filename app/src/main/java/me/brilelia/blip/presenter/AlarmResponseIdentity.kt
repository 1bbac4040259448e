/*
 * Returns the message response it receives unchanged, serving as a no-op mapping step.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

internal object AlarmResponseIdentity : (ResponseData<MessageData>) -> ResponseData<MessageData> {
    override fun invoke(it: ResponseData<MessageData>) = it
}
