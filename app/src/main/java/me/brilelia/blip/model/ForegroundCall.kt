/*
 * Groups eight Boolean flags, each false by default, so a new instance starts with every flag
 * cleared until a caller sets it.
 */
package me.brilelia.blip.model

data class ForegroundCall(
        var isCallNewNotificationArrival: Boolean = false,
        var isCallArtistUnitsContext: Boolean = false,
        var isCallBanners: Boolean = false,
        var isCallBlock: Boolean = false,
        var isCallRevision: Boolean = false,
        var isCallAppSession: Boolean = false,
        var isCallMe: Boolean = false,
        var isCallUnitList: Boolean = false
)
