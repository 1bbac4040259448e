/*
 * Pairs a reported content id with the message sent alongside it.
 */
package me.brilelia.blip.model

data class ReportsData(
    var contentId: Long,
    var message: String
)
