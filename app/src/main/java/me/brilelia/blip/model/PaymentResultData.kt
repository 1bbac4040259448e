/*
 * Holds one mutable flag, isPurchased, which has no default value.
 */
package me.brilelia.blip.model

data class PaymentResultData(var isPurchased: Boolean)
