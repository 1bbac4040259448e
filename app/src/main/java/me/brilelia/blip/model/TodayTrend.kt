/*
 * Holds a RadarsData list with an integer type and a nullable title and title key.
 */
package me.brilelia.blip.model

data class TodayTrend constructor(
    var title: String?,
    var titleKey: String?,
    var type: Int,
    var data: ArrayList<RadarsData>
)
