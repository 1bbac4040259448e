/*
 * Lists the blocked profiles of a unit and removes one block. blockDeleteNext returns the userId
 * so the answer can be matched to that profile.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.view.base.BaseContract

interface BlockUserContract {

  interface View : BaseContract.View {

    fun blocksNext(dataList: ArrayList<Profile>)
    fun blockDeleteNext(res: MessageData, userId: String)

  }

  interface Presenter : BaseContract.Presenter {

    fun blocks(unitId: Int)
    fun blockDelete(unitId: Int, userId: String)

  }

}
