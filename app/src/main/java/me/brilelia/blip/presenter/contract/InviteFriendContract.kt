/*
 * Declares requests for invite info, a reward, an invite code and a system invite-friend event,
 * each with one callback. Only inviteReward takes a parameter.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.InviteCode
import me.brilelia.blip.model.InviteFriendInfo
import me.brilelia.blip.model.InviteRewardReq
import me.brilelia.blip.model.SystemEventInviteFriend
import me.brilelia.blip.view.base.BaseContract

interface InviteFriendContract {

    interface Presenter : BaseContract.Presenter {
        fun inviteInfo()

        fun inviteReward(req: InviteRewardReq)

        fun inviteCode()

        fun systemInviteFriend()
    }

    interface View : BaseContract.View {
        fun inviteInfoNext(data: InviteFriendInfo)

        fun inviteRewardNext(data: InviteFriendInfo)

        fun inviteCodeNext(data: InviteCode)

        /**
         * This is the only nullable result in the contract, so implementations must handle a null
         * SystemEventInviteFriend.
         */
        fun systemInviteFriendNext(data: SystemEventInviteFriend?)
    }
}
