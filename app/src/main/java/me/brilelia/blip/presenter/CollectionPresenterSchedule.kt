/*
 * Hands a schedule response back unchanged through a stateless singleton function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.ScheduleData

internal object CollectionPresenterSchedule : Function1<ResponseData<ScheduleData>, ResponseData<ScheduleData>> {
    override fun invoke(it: ResponseData<ScheduleData>): ResponseData<ScheduleData> {
        // Its result is the very instance passed in.
        return it
    }
}
