/*
 * Identity function for TopicPollResultData responses; it hands back the received ResponseData
 * object itself, unchanged.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TopicPollResultData

internal object AnswersPollIdentity: Function1<ResponseData<TopicPollResultData>, ResponseData<TopicPollResultData>> {
    override fun invoke(it: ResponseData<TopicPollResultData>) = it
}
