/*
 * Groups an id, a date string and a selection number together.
 */
package me.brilelia.blip.model

data class EventScheduleQuizReq(var id: Int, var date: String, var selection: Int)
