package me.brilelia.blip.model

/**
 * Unread counts of GET /v3/notification/{unitId}/count: the current unit's notifications and
 * chats, and each followed unit's notification count. The screens lower these in place as items
 * are read.
 */
data class NotificationUnreadModel(
    var currentNotification: Int = 0,
    var currentChat: Int = 0,
    var unitNotifications: ArrayList<NotificationUnitUnreadModel> = ArrayList()
)
