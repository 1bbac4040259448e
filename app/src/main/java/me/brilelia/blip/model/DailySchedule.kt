/*
 * Bundles one day's calendar and translation content with its schedule list, which starts empty,
 * and cheering state, which starts false with null data.
 */
package me.brilelia.blip.model

import java.util.Calendar

import me.brilelia.blip.model.playbook.CheeringInfo

data class DailySchedule(
    var todayCalendar: Calendar,
    var contentTranslate: ContentTranslate,
    var todayScheduleList: ArrayList<ScheduleData> = arrayListOf(),
    var isApiCall: Boolean = false,
    var isCheering: Boolean = false,
    var cheeringData: CheeringInfo? = null
)
