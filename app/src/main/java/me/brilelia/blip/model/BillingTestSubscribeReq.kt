/*
 * Pairs an email with a selection string, both mutable and required.
 */
package me.brilelia.blip.model

data class BillingTestSubscribeReq(
    var email: String,
    var selection: String
)
