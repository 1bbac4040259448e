/*
 * Reads and writes per-unit preferences and general alarm settings. Each read comes back as its
 * data model and each write comes back as a MessageData.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.AlarmData
import me.brilelia.blip.model.AlarmReq
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.PreferencesData
import me.brilelia.blip.model.PreferencesReq
import me.brilelia.blip.view.base.BaseContract

interface AlarmSettingContract {

  interface View : BaseContract.View {

    fun preferencesNext(res: PreferencesData)
    /**
     * This is an overload on the argument type: PreferencesData answers the one-argument read, and
     * MessageData answers the write that takes a vendorId and a PreferencesReq.
     */
    fun preferencesNext(res: MessageData)

    fun alarmGeneralNext(res: AlarmData)
    fun alarmNest(res: MessageData)

  }

  interface Presenter : BaseContract.Presenter {

    fun preferences(unitId: Int)
    fun preferences(unitId: Int, vendorId: Long, req: PreferencesReq)

    fun alarmGeneral()
    fun alarm(req: AlarmReq)

  }

}
