/*
 * Returns a payment result response unchanged, as a function value that can serve as a
 * pass-through mapping step.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.PaymentResultData
import me.brilelia.blip.model.ResponseData

object PaymentResponseIdentity : (ResponseData<PaymentResultData>) -> ResponseData<PaymentResultData> {
    override fun invoke(it: ResponseData<PaymentResultData>) = it
}
