/*
 * Returns a MessageData response unchanged, as a function object that can be used wherever a
 * mapping step fits.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

private object BlockUserResponse : (ResponseData<MessageData>) -> ResponseData<MessageData> {
    override fun invoke(response: ResponseData<MessageData>): ResponseData<MessageData> = response
}
