/*
 * Singleton function handing back a message response exactly as received.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

/** object값을 그대로 리턴하는 함수 */
internal object DeleteIdentity4 : (ResponseData<MessageData>) -> ResponseData<MessageData> {

    /**
     * Same reference in and out.
     */
    override fun invoke(it: ResponseData<MessageData>) = it

}
