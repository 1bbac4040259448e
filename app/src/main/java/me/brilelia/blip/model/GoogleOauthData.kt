/*
 * Holds OAuth token fields; all are nullable except expires_in.
 */
package me.brilelia.blip.model

data class GoogleOauthData(
    var access_token: String?,
    var expires_in: Long,
    var scope: String?,
    var token_type: String?,
    var refresh_token: String?
)
