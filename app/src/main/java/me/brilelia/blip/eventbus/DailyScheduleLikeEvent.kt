/*
 * Pairs a Boolean like state with the Long schedule id it belongs to.
 */
package me.brilelia.blip.eventbus

class DailyScheduleLikeEvent (val isLike: Boolean, val scheduleId: Long)
