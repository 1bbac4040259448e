/*
 * Stores a content id with a mutable count that defaults to zero.
 */
package me.brilelia.blip.model

data class ReportTriviaHistory(
    var contentId: Long,
    var count: Int = 0,
)
