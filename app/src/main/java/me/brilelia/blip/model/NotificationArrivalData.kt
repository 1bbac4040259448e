/*
 * Wraps a single boolean result returned for a notification arrival.
 */
package me.brilelia.blip.model

data class NotificationArrivalData (
    var result : Boolean
)
