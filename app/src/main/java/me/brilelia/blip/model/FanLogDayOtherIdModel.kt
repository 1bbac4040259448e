/*
 * Wraps a single mutable integer, parentDay, in a data class.
 */
package me.brilelia.blip.model

data class FanLogDayOtherIdModel(var parentDay: Int)
