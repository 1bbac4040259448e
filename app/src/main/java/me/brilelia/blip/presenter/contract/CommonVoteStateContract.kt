/*
 * Declares a schedule lookup keyed by unit and schedule id. scheduleNext gives the view the
 * ScheduleData along with a unitId parameter.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.view.base.BaseContract

interface CommonVoteStateContract {
    interface Presenter : BaseContract.Presenter {
        fun schedule(unitId: Int, scheduleId: Long)
    }

    interface View : BaseContract.View {
        fun scheduleNext(data: ScheduleData, unitId: Int)
    }
}
