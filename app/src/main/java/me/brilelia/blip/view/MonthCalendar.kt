package me.brilelia.blip.view

import java.util.Calendar

/**
 * Provides the initial month calendar, set to the current time.
 */
private object MonthCalendar : Function0<Calendar> {
    /**
     * Each call returns a new Calendar, so callers may change it freely.
     */
    override fun invoke(): Calendar = Calendar.getInstance()
}
