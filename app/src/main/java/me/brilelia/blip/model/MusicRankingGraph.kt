/*
 * Holds x and y values, a selection flag, two labels and two index fields, without parceling.
 */
package me.brilelia.blip.model

data class MusicRankingGraph(
    var xVal: Int,
    var yVal: Int,
    var isSelected: Boolean,
    var hour: String,
    var dateString: String,
    var minIndex: Int,
    var maxIndex: Int
)
