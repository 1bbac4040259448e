/*
 * Supplies a new, empty mutable list of calendar week models on each invocation.
 */
package me.brilelia.blip.adapter

import me.brilelia.blip.model.FanLogCalendarWeekModel

internal object TimLineFanlogRecommendUserRvListDefault : Function0<ArrayList<FanLogCalendarWeekModel>> {
    override fun invoke(): ArrayList<FanLogCalendarWeekModel> = arrayListOf()
}
