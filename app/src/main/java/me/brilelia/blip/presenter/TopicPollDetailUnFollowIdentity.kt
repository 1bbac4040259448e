/*
 * A singleton function object returning its message response argument unchanged, with no state
 * kept.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

internal object TopicPollDetailUnFollowIdentity :
    (ResponseData<MessageData>) -> ResponseData<MessageData> {

    override fun invoke(data: ResponseData<MessageData>) = data
}
