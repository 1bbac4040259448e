/*
 * Declares one alarm request that takes an AlarmReq, answered by alarmNest with a MessageData.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.AlarmReq
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.view.base.BaseContract

interface GuideContract {

    interface Presenter : BaseContract.Presenter {

        fun alarm(req: AlarmReq)

    }

    interface View : BaseContract.View {
        fun alarmNest(data: MessageData)
    }
}
