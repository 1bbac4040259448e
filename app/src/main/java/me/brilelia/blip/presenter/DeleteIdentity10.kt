/*
 * Singleton function returning a message response unchanged, with the same behaviour as
 * DeleteIdentity.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

/** object값을 그대로 리턴하는 함수 */
internal object DeleteIdentity10 : (ResponseData<MessageData>) -> ResponseData<MessageData> {

    /**
     * No copy is made.
     */
    override fun invoke(it: ResponseData<MessageData>) = it

}
