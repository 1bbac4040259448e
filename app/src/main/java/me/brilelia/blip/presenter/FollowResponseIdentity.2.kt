/*
 * Singleton function object that hands back its ResponseData<MessageData> argument as the same
 * instance, untouched.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

internal object FollowResponseIdentity : (ResponseData<MessageData>) -> ResponseData<MessageData> {
    override fun invoke(it: ResponseData<MessageData>): ResponseData<MessageData> = it
}
