/*
 * Holds OAuth request fields; only redirect_uri is nullable and has a default.
 */
package me.brilelia.blip.model

data class GoogleOauthReq(
    var grant_type: String,
    var client_id: String,
    var client_secret: String,
    var redirect_uri: String? = "",
    var code: String,
    var id_token: String
)
