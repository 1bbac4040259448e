/*
 * Pairs a section title object with a TodaySchedule; both are non-null.
 */
package me.brilelia.blip.model

data class TodayScheduleTitle constructor(
    var title: TodaySectionTitleV2,
    var schedule: TodaySchedule
)
