/*
 * Declares four requests with no parameters: invite info, an invite, an invite code and a reward.
 * inviteInfoNext and inviteRewardNext both receive an InviteFriendInfo.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.Invite
import me.brilelia.blip.model.InviteCode
import me.brilelia.blip.model.InviteFriendInfo
import me.brilelia.blip.view.base.BaseContract

interface InviteContract {

    interface Presenter : BaseContract.Presenter {
        fun inviteInfo()
        fun invite()
        fun inviteCode()
        fun inviteReward()
    }

    interface View : BaseContract.View {
        fun inviteInfoNext(data: InviteFriendInfo)
        fun inviteRewardNext(data: InviteFriendInfo)
        fun inviteNext(data: Invite)
        fun inviteCodeNext(data: InviteCode)
    }
}
