package me.brilelia.blip.model

/**
 * Body of POST users/me/notifications/read that marks every notification of a unit read.
 */
data class NotificationsReadReq(
    var unitId: Int = 0,
    var notificationType: Int = 1
)
