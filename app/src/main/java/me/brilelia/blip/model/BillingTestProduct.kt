/*
 * Holds a product's title, description and an integer resource id.
 */
package me.brilelia.blip.model

data class BillingTestProduct(
    var title: String,
    var description: String,
    var resId: Int
)
