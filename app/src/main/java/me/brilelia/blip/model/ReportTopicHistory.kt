/*
 * Keeps a content id alongside a count left at zero when omitted.
 */
package me.brilelia.blip.model

data class ReportTopicHistory(
    var contentId: Long,
    var count: Int = 0,
)
