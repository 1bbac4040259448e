/*
 * Supports a purchase flow: me and initFrames fetch account and setup replies, token sends a
 * purchase token, and payment submits a PaymentReq. tokenNext and paymentNext both carry a
 * purchaseToken, even though payment takes only the request body.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.BillingTokenData
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.PaymentReq
import me.brilelia.blip.model.PaymentResultData
import me.brilelia.blip.view.base.BaseContract

interface BillingContract {

  interface View : BaseContract.View {

    fun meNext(res: LoginData)
    fun initFramesNext(res: MessageData)
    fun tokenNext(res: BillingTokenData, purchaseToken: String)
    fun paymentNext(res: PaymentResultData, purchaseToken: String)

  }

  interface Presenter : BaseContract.Presenter {

    fun me()
    fun initFrames()
    fun token(purchaseToken: String)
    fun payment(req: PaymentReq)

  }

}
