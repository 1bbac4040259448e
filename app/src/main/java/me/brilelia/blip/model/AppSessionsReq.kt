package me.brilelia.blip.model

/**
 * Body of POST appSessions: the client-made session id, the platform ("android"), the user and
 * the UTC start time.
 */
data class AppSessionsReq(
    var sessionId: String = "",
    var platform: String = "",
    var userId: String = "",
    var startTime: String = ""
)
