/*
 * Declares the view and presenter interfaces for the subscription screen. The presenter covers a
 * billing token per product id, payment, system payment, frames setup, profile and login lookups,
 * and invite rewards.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.BillingTokenData
import me.brilelia.blip.model.InviteFriendInfo
import me.brilelia.blip.model.InviteRewardReq
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.PaymentReq
import me.brilelia.blip.model.PaymentResultData
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.SystemPayment
import me.brilelia.blip.view.base.BaseContract

interface SubscribeContract {

    interface View : BaseContract.View {
        /**
         * The productId given to token is passed back with the result.
         */
        fun tokenNext(data: BillingTokenData?, productId: String)
        /**
         * purchaseToken comes back with the payment result, although payment takes only a
         * PaymentReq. The token must therefore be carried into the callback by the implementation.
         */
        fun paymentNext(data: PaymentResultData?, purchaseToken: String)
        fun systemPaymentNext(data: SystemPayment?)
        fun initFramesNext(data: MessageData?)
        /**
         * The type string given to me is echoed here beside the login data.
         */
        fun meNext(data: LoginData?, type: String)
        fun profileNext(data: ProfileData?)
        fun inviteRewardNext(data: InviteFriendInfo?)
    }

    interface Presenter : BaseContract.Presenter {
        fun token(productId: String)
        fun payment(req: PaymentReq)
        fun systemPayment()
        fun initFrames()
        fun profile(unitId: Int, userId: String)
        fun me(type: String)
        fun inviteReward(req: InviteRewardReq)
    }
}
