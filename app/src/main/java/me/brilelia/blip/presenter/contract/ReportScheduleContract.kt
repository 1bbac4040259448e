/*
 * Declares one request that reports a schedule with a ReportScheduleReq, answered by
 * reportScheduleNext taking a MessageData.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ReportScheduleReq
import me.brilelia.blip.view.base.BaseContract

interface ReportScheduleContract {
    interface Presenter : BaseContract.Presenter {
        fun reportSchedule(unitId: Int, scheduleId: Long, data: ReportScheduleReq)
    }

    interface View : BaseContract.View {
        fun reportScheduleNext(data: MessageData)
    }
}
