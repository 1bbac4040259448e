/*
 * Holds a notification type and a unit id as two integers.
 */
package me.brilelia.blip.model

data class NotificationReadReq(
    var notificationType: Int,
    var unitId: Int
)
