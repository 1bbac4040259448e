/*
 * Loads the members of a unit and posts a write request for one artist. The post is answered with
 * a MessageData.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ArtistboardWriteReq
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.view.base.BaseContract

interface ArtistboardWriteContract {

  interface View : BaseContract.View {

    fun membersNext(dataList: ArrayList<Member>)
    fun suggestionsNext(res: MessageData)

  }

  interface Presenter : BaseContract.Presenter {

    fun members(unitId: Int)

    fun suggestions(unitId: Int, artistId: Int, req: ArtistboardWriteReq)

  }

}
