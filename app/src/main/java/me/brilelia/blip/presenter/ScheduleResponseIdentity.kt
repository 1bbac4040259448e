/*
 * Returns a schedule response as given, with no checks or mapping. It throws nothing of its own.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.ScheduleData

object ScheduleResponseIdentity : (ResponseData<ScheduleData>) -> ResponseData<ScheduleData> {
    override fun invoke(it: ResponseData<ScheduleData>): ResponseData<ScheduleData> = it
}
