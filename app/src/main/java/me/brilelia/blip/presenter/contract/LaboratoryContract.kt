/*
 * Declares one request by id, answered by laboratoryNext with a LaboratoryData.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.LaboratoryData
import me.brilelia.blip.view.base.BaseContract

interface LaboratoryContract {

    interface Presenter : BaseContract.Presenter {
        fun laboratory(id: Int)
    }

    interface View : BaseContract.View {
        fun laboratoryNext(data: LaboratoryData)
    }
}
