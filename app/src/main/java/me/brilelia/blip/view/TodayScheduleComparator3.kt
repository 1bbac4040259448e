/*
 * Compares ScheduleData by a chosen time, startDate when todayType is 2 and otherwise endDate, so
 * sorting puts earlier times first.
 */
package me.brilelia.blip.view

import java.util.Comparator

import me.brilelia.blip.model.ScheduleData

internal class TodayScheduleComparator3 : Comparator<ScheduleData> {

    override fun compare(o1: ScheduleData?, o2: ScheduleData?): Int {
        val prev = when (o1!!.todayType) {
            2 -> o1.startDate.time
            else -> o1.endDate.time
        }

        val next = when (o2!!.todayType) {
            2 -> o2.startDate.time
            else -> o2.endDate.time
        }

        // Tracing keys 10 and 20 returns -1, keeping o1 ahead; passing null for either item fails
        // at the !! checks.
        return when {
            next < prev -> 1
            next > prev -> -1
            else -> 0
        }
    }

}
