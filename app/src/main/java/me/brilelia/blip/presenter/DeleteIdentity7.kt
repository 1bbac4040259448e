/*
 * Singleton function passing a message response through unchanged, like DeleteIdentity4.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

/** object값을 그대로 리턴하는 함수 */
internal object DeleteIdentity7 : (ResponseData<MessageData>) -> ResponseData<MessageData> {

    /**
     * Returns the argument instance itself.
     */
    override fun invoke(it: ResponseData<MessageData>) = it

}
