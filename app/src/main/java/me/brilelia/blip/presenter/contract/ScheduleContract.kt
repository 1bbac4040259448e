/*
 * Declares loading a unit's schedules between a start and an end time given as strings, setting an
 * alarm and translating text, each answered by a View callback.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.AlarmReq
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.view.base.BaseContract

interface ScheduleContract {
    interface Presenter: BaseContract.Presenter {
        fun schedules(unitId: Int, startTime: String, endTime: String)
        fun alarm(data: AlarmReq)

        fun contentTranslate(lang: Int, req: TranslationReq, where: String)
    }

    interface View: BaseContract.View {
        fun schedulesNext(dataList: ArrayList<ScheduleData>)
        fun alarmNest(data: MessageData)

        /**
         * The where string taken by contentTranslate also appears here, next to a region string.
         */
        fun contentTranslateNext(dataList: ArrayList<TranslationText>, region: String, where: String)
    }
}
