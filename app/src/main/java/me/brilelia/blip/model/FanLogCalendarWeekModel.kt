/*
 * Wraps a mutable list of FanLogCalendarDayModel entries; the caller must supply it, as there is
 * no default.
 */
package me.brilelia.blip.model

data class FanLogCalendarWeekModel(
        var days: ArrayList<FanLogCalendarDayModel>
)
