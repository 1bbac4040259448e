/*
 * Groups radar lists for today, yesterday and last week with keywords and an optional keywordsTime
 * string.
 */
package me.brilelia.blip.model

data class RadarsPopularData(
    var today: ArrayList<RadarsData>,
    var yesterday: ArrayList<RadarsData>,
    var lastWeek: ArrayList<RadarsData>,
    var keywords: ArrayList<Keyword>,
    var keywordsTime: String?
)
