/*
 * Carries one mutable Boolean, isNew, which can be reassigned after construction.
 */
package me.brilelia.blip.eventbus

class NotificationArrivalEvent(var isNew: Boolean)
