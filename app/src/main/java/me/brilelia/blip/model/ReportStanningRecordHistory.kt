/*
 * Mutable record of a content id and a count starting at zero.
 */
package me.brilelia.blip.model

data class ReportStanningRecordHistory(
    var contentId: Long,
    var count: Int = 0,
)
