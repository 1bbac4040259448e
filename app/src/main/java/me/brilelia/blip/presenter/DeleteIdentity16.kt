/*
 * Singleton identity function over a message response, matching DeleteIdentity.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

/** object값을 그대로 리턴하는 함수 */
internal object DeleteIdentity16 : (ResponseData<MessageData>) -> ResponseData<MessageData> {

    /**
     * Yields its argument itself, uncopied.
     */
    override fun invoke(it: ResponseData<MessageData>) = it

}
