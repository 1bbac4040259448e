/*
 * Unwraps the schedule list from its response wrapper, as a singleton function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.ScheduleData

/**
 * popularSchedule 목록 추출한다.
 */
internal object InitCommonApiPopularSchedulesExtractor : (ResponseData<ArrayList<ScheduleData>>) -> ArrayList<ScheduleData> {
    /**
     * Yields the response's own list, so changes to it show in the response.
     */
    override fun invoke(it: ResponseData<ArrayList<ScheduleData>>) = it.data
}
