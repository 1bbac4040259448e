/*
 * Singleton function returning a message response unchanged, as DeleteIdentity does.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

/** object값을 그대로 리턴하는 함수 */
internal object DeleteIdentity13 : (ResponseData<MessageData>) -> ResponseData<MessageData> {

    /**
     * The input reference is returned.
     */
    override fun invoke(it: ResponseData<MessageData>) = it

}
