/*
 * Pairs a platform string with a push token; neither has a default.
 */
package me.brilelia.blip.model

data class PushTokenReq(
    var platform: String,
    var pushToken: String
)
