/*
 * Declares the view and presenter interfaces for the app settings screen. The presenter fetches
 * new notices and general alarm settings, sends alarm changes as an AlarmReq, and logs out. Each
 * result reaches the View as nullable data.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.AlarmData
import me.brilelia.blip.model.AlarmReq
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NoticesNewData
import me.brilelia.blip.view.base.BaseContract

interface SettingAppContract {

    interface View : BaseContract.View {
        fun noticesNewNext(data: NoticesNewData?)
        fun alarmGeneralNext(data: AlarmData?)
        fun alarmNest(data: MessageData?)
        fun logoutNext(data: MessageData?)
    }

    interface Presenter : BaseContract.Presenter {
        fun noticesNew()
        fun alarmGeneral()
        fun alarm(req: AlarmReq)
        fun logout()
    }
}
