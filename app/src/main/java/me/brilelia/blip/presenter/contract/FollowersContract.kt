/*
 * Declares two requests: one for members by id, answered with a list of Member, and one for
 * followings by id plus a FollowersReq, answered with an ArtistUnitsContextData.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ArtistUnitsContextData
import me.brilelia.blip.model.FollowersReq
import me.brilelia.blip.model.Member
import me.brilelia.blip.view.base.BaseContract

interface FollowersContract {

    interface Presenter : BaseContract.Presenter {
        fun members(id: Int)
        fun followings(id: Int, req: FollowersReq)
    }

    interface View : BaseContract.View {
        fun membersNext(dataList: ArrayList<Member>)
        fun followingsNext(data: ArtistUnitsContextData)
    }
}
