/*
 * Wraps a single account token string in a data class.
 */
package me.brilelia.blip.model

data class BillingTokenData(
    var accountToken: String
)
