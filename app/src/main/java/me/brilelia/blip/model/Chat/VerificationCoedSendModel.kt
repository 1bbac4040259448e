/*
 * Payload pairing a code with a providerUserId, both empty by default.
 */
package me.brilelia.blip.model.Chat

data class VerificationCoedSendModel(
	var code: String = "",
	var providerUserId: String = ""
)
