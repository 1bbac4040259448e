/*
 * Returns a schedule-init response unchanged. It has the same type as ScheduleResponseIdentity but
 * is a separate object.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.ScheduleData

object ScheduleInitResponseIdentity : (ResponseData<ScheduleData>) -> ResponseData<ScheduleData> {
    override fun invoke(it: ResponseData<ScheduleData>): ResponseData<ScheduleData> = it
}
