/*
 * Adapts a handler of TopicAOrBResultData into a consumer of its ResponseData wrapper, passing on
 * only each response's data field.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TopicAOrBResultData

internal class AnswersAbCallback(
    private val callBack: (TopicAOrBResultData) -> Unit
): (ResponseData<TopicAOrBResultData>) -> Unit {
    override fun invoke(data: ResponseData<TopicAOrBResultData>) {
        callBack.invoke(data.data)
    }
}
