/*
 * Identity function for TopicAOrBResultData responses: it returns the same ResponseData instance
 * it receives, unchanged.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TopicAOrBResultData

internal object AnswersAbIdentity: Function1<ResponseData<TopicAOrBResultData>, ResponseData<TopicAOrBResultData>> {
    override fun invoke(it: ResponseData<TopicAOrBResultData>) = it
}
