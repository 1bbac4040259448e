/*
 * Passes MessageData responses through as received, leaving every field as it was for the steps
 * that follow.
 */
package me.brilelia.blip.presenter

import kotlin.jvm.functions.Function1

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

private object DeleteCommentThirdResponseIdentity :
    Function1<ResponseData<MessageData>, ResponseData<MessageData>> {

    override fun invoke(p1: ResponseData<MessageData>): ResponseData<MessageData> {
        return p1
    }

}
