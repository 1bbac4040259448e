/*
 * Singleton function that passes a message response through unchanged.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

/** object값을 그대로 리턴하는 함수 */
internal object DeleteIdentity : (ResponseData<MessageData>) -> ResponseData<MessageData> {

    /**
     * Returns the input instance itself.
     */
    override fun invoke(it: ResponseData<MessageData>) = it

}
