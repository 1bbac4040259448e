/*
 * Declares the view and presenter interfaces for writing a profile for a unit. The presenter
 * fetches the unit's members and then submits a StanningProfileReq, and the View receives the
 * member list and the submit result.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.Member
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.StanningProfileReq
import me.brilelia.blip.view.base.BaseContract

interface StanningProfileWriteContract {

    interface View : BaseContract.View {
        fun membersNext(dataList: ArrayList<Member>?)
        fun stanningProfileNext(data: MessageData?)
    }

    interface Presenter : BaseContract.Presenter {
        fun members(unitId: Int)
        fun stanningProfile(unitId: Int, req: StanningProfileReq)
    }
}
