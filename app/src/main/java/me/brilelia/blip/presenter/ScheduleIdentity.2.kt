/*
 * Function object that returns the given schedule response itself, with no change.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.ScheduleData

object ScheduleIdentity : (ResponseData<ScheduleData>) -> ResponseData<ScheduleData> {
    override fun invoke(it: ResponseData<ScheduleData>) = it
}
