package me.brilelia.blip.model

/**
 * Body of POST users/me/notifications/read for one delivered push: the push's transfer id, its
 * type and unit. A transferId of 0 with a unitId marks that unit's notifications read. Callers
 * pass the transfer id as transferId or id and the type as type (notificationType when set later).
 */
class NotificationsTransferIdReadReq(
    var transferId: Long = 0L,
    var type: Int = 0,
    var unitId: Int = 0,
    id: Long = 0L
) {
    init {
        if (transferId == 0L) transferId = id
    }

    var notificationType: Int
        get() = type
        set(value) {
            type = value
        }

    override fun toString(): String = "NotificationsTransferIdReadReq(transferId=$transferId, type=$type, unitId=$unitId)"
}
