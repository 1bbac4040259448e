/*
 * Singleton function that passes a message response through untouched, usable wherever such a
 * mapping is expected.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

/**
 *
 * A object identity.
 *
 *
 */
internal object UnFollowIdentity : (ResponseData<MessageData>) -> ResponseData<MessageData> {

    /**
     * Returns the argument itself, not a new object.
     */
    override fun invoke(topic: ResponseData<MessageData>) = topic

}
