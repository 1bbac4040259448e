package me.brilelia.blip.presenter

import me.brilelia.blip.model.ScheduleData

/**
 * 에러 발생 시 빈 ArrayList<ScheduleData> 를 반환한다.
 */
internal object InitCommonApiPopularSchedulesEmpty : (Throwable) -> ArrayList<ScheduleData> {
    /**
     * The error is discarded, and a new empty list is returned each call.
     */
    override fun invoke(it: Throwable) = ArrayList<ScheduleData>()
}
