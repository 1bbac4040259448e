/*
 * Builds TimelineCommonData from an array of untyped results, leaving all parsing to
 * getTimelineCommonDataApiCallResponse.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.TimelineCommonData
import me.brilelia.blip.util.getTimelineCommonDataApiCallResponse

object TimelinePresenterInitCommonApi1 : (Array<Any?>) -> TimelineCommonData {
    override fun invoke(it: Array<Any?>): TimelineCommonData {
        return getTimelineCommonDataApiCallResponse(it)
    }
}
