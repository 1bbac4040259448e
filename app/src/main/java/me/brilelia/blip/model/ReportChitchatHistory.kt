/*
 * Pairs a content id with a count that starts at 0 unless given.
 */
package me.brilelia.blip.model

data class ReportChitchatHistory(
        var contentId: Long,
        var count: Int = 0
)
