/*
 * Wraps one PaymentPayload as its only field, named payload.
 */
package me.brilelia.blip.model

data class PaymentReq(var payload: PaymentPayload)
