package me.brilelia.blip.model

/**
 * The user's own invitation code (GET invitation/code).
 */
data class InviteCode(var code: String = "")
