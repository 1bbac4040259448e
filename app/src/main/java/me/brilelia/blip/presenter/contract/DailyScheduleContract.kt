/*
 * Requests schedules for a unit between a start and end time given as strings. It also translates
 * content, tagged with list position data.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.view.base.BaseContract

interface DailyScheduleContract {
    interface Presenter : BaseContract.Presenter {
        fun schedules(unitId: Int, startTime: String, endTime: String)
        /**
         * parentPosition and itemCount have no role in the request itself. They reappear unchanged
         * in contentTranslateNext's signature, so the view can place the TranslationText list back
         * into its list.
         */
        fun contentTranslate(namespace: Int, req: TranslationReq, parentPosition: Int, itemCount: Int)
    }

    interface View : BaseContract.View {
        fun schedulesNext(dataList: ArrayList<ScheduleData>)
        fun contentTranslateNext(dataList: ArrayList<TranslationText>, parentPosition: Int, itemCount: Int)
    }
}
