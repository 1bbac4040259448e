/*
 * A VerificationBody variant carrying one leftCount integer, zero by default.
 */
package me.brilelia.blip.model.Chat

data class VerificationLeftCount(
	var leftCount: Int = 0
): VerificationBody()
