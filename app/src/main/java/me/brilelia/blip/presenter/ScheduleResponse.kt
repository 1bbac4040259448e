/*
 * Passes ResponseData<ScheduleData> through untouched: invoke returns exactly the object it was
 * handed.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.ScheduleData

internal object ScheduleResponse : (ResponseData<ScheduleData>) -> ResponseData<ScheduleData> {
    override fun invoke(it: ResponseData<ScheduleData>): ResponseData<ScheduleData> = it
}
