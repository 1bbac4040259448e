package me.brilelia.blip.model

/**
 * Whether purchases are open on one platform ("android", …): canPurchase 0 closes them.
 */
data class PaymentData(
    var platform: String = "",
    var canPurchase: Int = 1
)
