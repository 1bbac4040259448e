/*
 * Returns the popular-schedules response unchanged. The same ArrayList instance comes back, so a
 * change made through either reference shows in both.
 */
package me.brilelia.blip.presenter

import java.util.ArrayList

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.ScheduleData

object PopularSchedulesResponseIdentity : (ResponseData<ArrayList<ScheduleData>>) -> ResponseData<ArrayList<ScheduleData>> {
    override fun invoke(it: ResponseData<ArrayList<ScheduleData>>): ResponseData<ArrayList<ScheduleData>> = it
}
