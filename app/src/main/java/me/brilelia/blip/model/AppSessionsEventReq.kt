package me.brilelia.blip.model

/**
 * Body of POST appSessions/{sessionId}/events.
 */
data class AppSessionsEventReq(
    var event: String = "",
    var time: String = ""
)
