/*
 * Holds a mutable parentIndex and childIndex pair as one value.
 */
package me.brilelia.blip.model

data class FanLogDayIdModel(var parentIndex: Int, var childIndex: Int)
