/*
 * Holds a content id and a count, which is zero unless given.
 */
package me.brilelia.blip.model

data class ReportFanLogHistory(
    var contentId: Long,
    var count: Int = 0,
)
