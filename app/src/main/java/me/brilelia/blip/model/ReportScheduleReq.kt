/*
 * Carries a report about a unit's schedule, with a title and message.
 */
package me.brilelia.blip.model

data class ReportScheduleReq(
    var unitId: Int,
    var title: String,
    var message: String
)
