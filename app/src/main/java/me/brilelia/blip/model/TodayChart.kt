/*
 * Chart section of a card: a song, crawl time, rank list and tag, each nullable.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class TodayChart(
    var song: Song?,
    var crawlTime: String?,
    var ranks: ArrayList<TodayChartRank>?,
    var tag: String?
)
