/*
 * Identity function for MessageData responses, returning the very ResponseData object passed in.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

internal object BlockUserIdentity: Function1<ResponseData<MessageData>, ResponseData<MessageData>> {
    override fun invoke(it: ResponseData<MessageData>) = it
}
