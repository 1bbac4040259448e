/*
 * Wraps a single Int height in a data class with value equality.
 */
package me.brilelia.blip.model

data class TodayHeader(
    var height: Int
)
