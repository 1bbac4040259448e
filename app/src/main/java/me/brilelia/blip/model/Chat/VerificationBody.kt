/*
 * Closed set of verification outcomes: the Success singleton, or ErrorBody wrapping an Error whose
 * code and message Gson reads by key.
 */
package me.brilelia.blip.model.Chat

import com.google.gson.annotations.SerializedName

sealed class VerificationBody {
	data class ErrorBody(@SerializedName("error") var error: Error) : VerificationBody()
	data class Error(@SerializedName("code") var code: Int, @SerializedName("message") var message: String) : VerificationBody()
	data object Success : VerificationBody()
}
