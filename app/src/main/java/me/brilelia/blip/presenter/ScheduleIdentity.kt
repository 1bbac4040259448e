/*
 * Singleton function returning the schedule response it receives as the same, unmodified instance.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.ScheduleData

internal object ScheduleIdentity : (ResponseData<ScheduleData>) -> ResponseData<ScheduleData> {
    override fun invoke(data: ResponseData<ScheduleData>) = data
}
