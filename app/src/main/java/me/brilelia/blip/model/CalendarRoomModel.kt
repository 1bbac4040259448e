/*
 * Holds one schedule entry's id, type, all-day flag and text, plus nullable markers.
 */
package me.brilelia.blip.model

data class CalendarRoomModel(
    var scheduleId: Long,
    var isEmpty: Boolean? = false,
    var isFirst: Boolean? = false,
    var period: Int? = 0,
    var calendarType: Int,
    var isAllDay: Boolean,
    var desc: String
)
