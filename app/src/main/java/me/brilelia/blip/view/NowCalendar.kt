package me.brilelia.blip.view

import java.util.Calendar

/**
 * Returns a calendar set to the current time.
 */
private object NowCalendar : Function0<Calendar> {
    /**
     * Builds a new instance per call, so the time is read each call.
     */
    override fun invoke(): Calendar = Calendar.getInstance()
}
