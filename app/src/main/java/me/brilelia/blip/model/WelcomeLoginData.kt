package me.brilelia.blip.model

/**
 * Reply of POST users/sessions: the signed-in user and the server's message.
 */
data class WelcomeLoginData(
    var user: LoginData,
    var message: String = ""
)
