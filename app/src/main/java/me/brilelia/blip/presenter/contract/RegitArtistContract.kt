/*
 * Declares the presenter and view for managing registered artist units: loading enabled, disabled
 * and further units, invites, unfollow limits, removing a unit, banners, notices, revisions,
 * limits, members and a modify count. Most requests answer through a callback named after them
 * plus Next, so the Presenter's artistUnitsNext answers through artistUnitsNextNext, while
 * getModifyCount answers through modifyCountNext with an Int.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.Banner
import me.brilelia.blip.model.CommonCall
import me.brilelia.blip.model.CommonData
import me.brilelia.blip.model.Invite
import me.brilelia.blip.model.LimitsData
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.RevisionData
import me.brilelia.blip.model.UnitRemoveData
import me.brilelia.blip.model.UnitRemoveReq
import me.brilelia.blip.view.base.BaseContract

interface RegitArtistContract {
    interface Presenter: BaseContract.Presenter {
        fun artistUnits()
        fun artistUnitsDisable()
        /**
         * Presenter.artistUnitsNext() is a request; View.artistUnitsNext with a list is the
         * callback for artistUnits, so a class implementing both would hold two overloads of that
         * name.
         */
        fun artistUnitsNext()
        fun invite()
        fun checkUnfollowLimit(unitId: Int, name: String, follow: Boolean)
        fun artistUnitsContextAndCommon(unitId: Int, CommonCall: CommonCall)
        fun unitRemove(data: UnitRemoveReq)
        fun banner(type: Int)
        fun notice(id: Long)
        fun revision(unitId: Int)
        fun limits()
        fun members(unitId: Int)
        fun getModifyCount()

    }

    interface View: BaseContract.View {
        /**
         * isScroll defaults to true here and on unitRemoveNext; a Kotlin override cannot restate a
         * default, so callers that omit it always get true.
         */
        fun artistUnitsNext(dataList: ArrayList<ArtistUnitsData>, isScroll: Boolean = true)
        fun artistUnitsDisableNext(dataList: ArrayList<ArtistUnitsData>)
        fun artistUnitsNextNext(dataList: ArrayList<ArtistUnitsData>)
        fun inviteNext(data: Invite)
        /**
         * checkUnfollowLimitNext is overloaded with and without the name, so an implementing view
         * must provide both.
         */
        fun checkUnfollowLimitNext(isUnfollow: Boolean, unitId: Int, name: String)
        fun checkUnfollowLimitNext(isUnfollow: Boolean, unitId: Int)
        fun artistUnitsContextAndCommonNext(data: CommonData, CommonCall: CommonCall)
        fun unitRemoveNext(data: UnitRemoveData, unitId: Int, isScroll: Boolean = true)
        fun bannerNext(dataList: ArrayList<Banner>)
        fun noticeNext(data: NoticesData)
        fun revisionNext(data: RevisionData)
        fun limitsNext(data: LimitsData)
        fun membersNext(dataList: ArrayList<Member>)
        fun modifyCountNext(count: Int)
    }
}
