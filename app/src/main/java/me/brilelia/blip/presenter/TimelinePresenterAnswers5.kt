/*
 * Unwraps a poll result response and hands only its data payload to the callback supplied at
 * construction.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TopicPollResultData

class TimelinePresenterAnswers5(
    private val callBack : (TopicPollResultData)-> Unit,
) : (ResponseData<TopicPollResultData>) -> Unit {
    override fun invoke(it: ResponseData<TopicPollResultData>) {
        callBack.invoke(it.data)
    }
}
