/*
 * Loads browse data: revision info, artist units, the members of a unit, and the combined
 * context-and-common data chosen by a CommonCall. The CommonCall comes back with its answer. Both
 * onlyAirBridge callbacks use the same payload types as revisionNext and
 * artistUnitsContextAndCommonNext, and no presenter method is named after them.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.CommonCall
import me.brilelia.blip.model.CommonData
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.RevisionData
import me.brilelia.blip.view.base.BaseContract

interface BrowseContract {

  interface View : BaseContract.View {

    fun revisionNext(res: RevisionData)
    fun artistUnitsNext(dataList: ArrayList<ArtistUnitsData>)
    fun membersNext(dataList: ArrayList<Member>)

    fun artistUnitsContextAndCommonNext(res: CommonData, commonCall: CommonCall)

    /**
     * Takes the same RevisionData as revisionNext but is a separate entry point.
     */
    fun onlyAirBridgeRevisionNext(res: RevisionData)
    fun onlyAirBridgeArtistUnitsContextAndCommonNext(res: CommonData, commonCall: CommonCall)

  }

  interface Presenter : BaseContract.Presenter {

    /**
     * appOpenFromPush defaults to false, so callers that were not opened from a push can leave it
     * out.
     */
    fun revision(unitId: Int, appOpenFromPush: Boolean = false)
    fun artistUnits()
    fun members(unitId: Int)

    fun artistUnitsContextAndCommon(unitId: Int, commonCall: CommonCall, appOpenFromPush: Boolean = false)

  }

}
