/*
 * Identity function over MessageData responses; it returns the ResponseData reference it is given,
 * unchanged.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

internal object FollowIdentity: Function1<ResponseData<MessageData>, ResponseData<MessageData>> {
    override fun invoke(it: ResponseData<MessageData>) = it
}
