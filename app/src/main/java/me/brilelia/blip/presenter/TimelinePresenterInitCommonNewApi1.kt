/*
 * Builds TimelineNewCommonData from an array of untyped results, with all parsing done by
 * getTimelineNewCommonDataApiCallResponse.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.TimelineNewCommonData
import me.brilelia.blip.util.getTimelineNewCommonDataApiCallResponse

object TimelinePresenterInitCommonNewApi1 : (Array<Any?>) -> TimelineNewCommonData {
    override fun invoke(it: Array<Any?>): TimelineNewCommonData {
        return getTimelineNewCommonDataApiCallResponse(it)
    }
}
