/*
 * Declares one request, saving a ProfileReq for a unitId, whose matching callback profileNext
 * takes a MessageData.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ProfileReq
import me.brilelia.blip.view.base.BaseContract

interface ProfileStateContract {
    interface Presenter: BaseContract.Presenter {
        fun profile(unitId: Int, data: ProfileReq)
    }

    interface View: BaseContract.View {
        fun profileNext(data: MessageData)
    }
}
