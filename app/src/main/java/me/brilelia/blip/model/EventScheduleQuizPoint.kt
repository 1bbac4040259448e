/*
 * Holds a single integer point value as a plain data class.
 */
package me.brilelia.blip.model

data class EventScheduleQuizPoint(var point: Int)
