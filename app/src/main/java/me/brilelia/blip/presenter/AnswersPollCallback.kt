/*
 * Wraps a handler of TopicPollResultData as a consumer of ResponseData, forwarding only the
 * unwrapped data field of each response.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TopicPollResultData

internal class AnswersPollCallback(
    private val callBack: (TopicPollResultData) -> Unit
): (ResponseData<TopicPollResultData>) -> Unit {
    override fun invoke(data: ResponseData<TopicPollResultData>) {
        callBack.invoke(data.data)
    }
}
