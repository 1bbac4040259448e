/*
 * Holds a start-and-end time string together with its detailed form.
 */
package me.brilelia.blip.model

data class ScheduleStartEndTime(var startAndEndTime: String,
                                var startAndEndTimeDetail: String) {
}
