/*
 * Declares two ways to report a user, with a ReportMyUserReq or a ReportUserReq, both keyed by
 * unitId and a String reportId and both answered by the single reportUserNext callback.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ReportMyUserReq
import me.brilelia.blip.model.ReportUserReq
import me.brilelia.blip.view.base.BaseContract

interface ReportUserContract {
    interface Presenter: BaseContract.Presenter {
        fun reportMyUser(unitId: Int, reportId: String, data: ReportMyUserReq)
        fun reportUser(unitId: Int, reportId: String, data: ReportUserReq)
    }

    interface View: BaseContract.View {
        fun reportUserNext(data: MessageData)
    }
}
