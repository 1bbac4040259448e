/*
 * Mutable subscription record: product and platform are nullable, and all four fields default to
 * empty strings.
 */
package me.brilelia.blip.model

data class Subscription(var productId: String? = "", var platform: String? = "", var startTime: String = "",
                        var endTime: String = "")
