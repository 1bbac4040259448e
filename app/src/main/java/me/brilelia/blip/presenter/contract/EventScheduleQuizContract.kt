/*
 * Declares schedule lookup and quiz submission. The submission returns EventScheduleQuizPoint
 * instead of the quiz data.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.EventScheduleQuizPoint
import me.brilelia.blip.model.EventScheduleQuizReq
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.view.base.BaseContract

interface EventScheduleQuizContract {
    interface Presenter : BaseContract.Presenter {
        fun schedule(unitId: Int, scheduleId: Long)
        /**
         * The answer goes in an EventScheduleQuizReq. The view's eventQuizNext then receives
         * EventScheduleQuizPoint.
         */
        fun eventQuiz(req: EventScheduleQuizReq)
    }

    interface View : BaseContract.View {
        fun scheduleNext(data: ScheduleData, unitId: Int)
        fun eventQuizNext(data: EventScheduleQuizPoint)
    }
}
