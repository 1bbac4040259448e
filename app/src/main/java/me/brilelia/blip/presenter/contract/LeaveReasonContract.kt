/*
 * Declares one exit request that takes a user id and a ReportReq, answered by exitNext with a
 * MessageData.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ReportReq
import me.brilelia.blip.view.base.BaseContract

interface LeaveReasonContract {

    interface Presenter : BaseContract.Presenter {
        fun exit(userId: String, req: ReportReq)
    }

    interface View : BaseContract.View {
        fun exitNext(data: MessageData)
    }
}
