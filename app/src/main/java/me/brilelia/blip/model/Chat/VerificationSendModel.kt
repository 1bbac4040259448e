/*
 * Phone verification request fields, each an empty string by default.
 */
package me.brilelia.blip.model.Chat

data class VerificationSendModel(
	var phoneNumber: String		= "",
	var countryCode: String		= "",
	var providerUserId: String	= "",
	var identityToken: String	= ""
)
