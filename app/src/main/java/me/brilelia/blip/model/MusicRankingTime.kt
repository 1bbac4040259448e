/*
 * A time label paired with selected and hidden display flags.
 */
package me.brilelia.blip.model

data class MusicRankingTime(var time: String, var isSelected: Boolean, var isHide: Boolean)
