/*
 * Declares the presenter and view for registration details: nickname checks, loading common unit
 * data with a push token, app sessions, revisions, the registration itself, invitation checks and
 * adding a favorite unit. Most requests answer through a same-named Next callback, but
 * checkInvitation answers through isInvitationAvailable and verifyInvitationCode through
 * isVerifiedInvitationCode, which takes no data.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.AppSessionsReq
import me.brilelia.blip.model.CommonCall
import me.brilelia.blip.model.CommonData
import me.brilelia.blip.model.FavoriteArtistUnit
import me.brilelia.blip.model.InvitationMetadata
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NicknameData
import me.brilelia.blip.model.PushTokenReq
import me.brilelia.blip.model.RegitData
import me.brilelia.blip.model.RegitReq
import me.brilelia.blip.model.RevisionData
import me.brilelia.blip.view.base.BaseContract

interface RegitInfoContract {
    interface Presenter: BaseContract.Presenter {
        /**
         * nickname, readyNickname and checkInvitation all take the same extras list of Ints
         * alongside the unitId.
         */
        fun nickname(unitId: Int, nickname: String, extras: List<Int>)
        fun artistUnitsContextAndCommon(unitId: Int, commonCall: CommonCall, req: PushTokenReq)
        fun appSessions(data: AppSessionsReq)
        fun revision(unitId: Int)
        fun regit(userId: String, data: RegitReq)
        fun readyNickname(unitId: Int, nickname: String, extras: List<Int>)
        fun checkInvitation(unitId: Int, extras: List<Int>)
        fun verifyInvitationCode(code: String)
        fun unitAdd(data: FavoriteArtistUnit)
    }

    interface View: BaseContract.View {
        fun nicknameNext(data: NicknameData)
        fun artistUnitsContextAndCommonNext(data: CommonData, commonCall: CommonCall)
        fun appSessionsNext(data: MessageData)
        fun revisionNext(data: RevisionData)
        fun regitNext(data: RegitData)
        fun readyNicknameNext(data: NicknameData)
        fun isInvitationAvailable(data: InvitationMetadata)
        fun isVerifiedInvitationCode()
        fun unitAddNext(data: MessageData)
    }
}
