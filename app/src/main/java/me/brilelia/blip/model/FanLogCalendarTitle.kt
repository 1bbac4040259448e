/*
 * Groups a Calendar with a string view type and a boolean flag, all mutable.
 */
package me.brilelia.blip.model

import java.util.Calendar

data class FanLogCalendarTitle(
        var calendar: Calendar,
        var viewType: String,
        var isFanLogSkinTip: Boolean
)
