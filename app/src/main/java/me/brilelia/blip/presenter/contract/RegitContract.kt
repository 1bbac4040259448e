/*
 * Declares two requests, artist units and the members of one unit, each answered by a same-named
 * Next callback taking a list.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.Member
import me.brilelia.blip.view.base.BaseContract

interface RegitContract {
    interface Presenter: BaseContract.Presenter {
        fun artistUnits()
        fun members(unitId: Int)
    }

    interface View: BaseContract.View {
        fun artistUnitsNext(dataList: ArrayList<ArtistUnitsData>)
        fun membersNext(dataList: ArrayList<Member>)
    }
}
