/*
 * Tab state: a label, a checked flag, and an optional day number that starts null.
 */
package me.brilelia.blip.model

data class ChallengeAllDayTab(
    var dayText: String = "",
    var isCheck: Boolean = false,
    var day : Int? = null
)
