/*
 * Passes a MessageData response through unchanged, for use wherever a function from response to
 * response is required.
 */
package me.brilelia.blip.presenter

import kotlin.jvm.functions.Function1

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

private object BlockUserResponseIdentity :
    Function1<ResponseData<MessageData>, ResponseData<MessageData>> {

    override fun invoke(p1: ResponseData<MessageData>): ResponseData<MessageData> {
        return p1
    }

}
