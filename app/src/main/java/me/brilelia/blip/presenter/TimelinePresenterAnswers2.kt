/*
 * Unwraps an A-or-B topic result response and passes only its data payload to the callback given
 * at construction.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TopicAOrBResultData

class TimelinePresenterAnswers2(
    private val callBack : (TopicAOrBResultData) -> Unit,
) : (ResponseData<TopicAOrBResultData>) -> Unit {
    override fun invoke(it: ResponseData<TopicAOrBResultData>) {
        callBack.invoke(it.data)
    }
}
