/*
 * Passes a schedule response straight through and returns the same object it was given.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.ScheduleData

internal object SchedulePassThrough : (ResponseData<ScheduleData>) -> ResponseData<ScheduleData> {
    override fun invoke(input: ResponseData<ScheduleData>): ResponseData<ScheduleData> {
        return input
    }
}
