/*
 * Country entry filled by Gson from keys such as "ISO 2-letter", made Parcelable through
 * @Parcelize, with two display strings built from its fields.
 */
package me.brilelia.blip.model.Chat

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class VerificationNationModel(
	@SerializedName("Country")
	var country: String = "",

	@SerializedName("Code")
	var code: String = "",

	@SerializedName("ISO 2-letter")
	var isoTwo: String = "",

	@SerializedName("ISO 3-letter")
	var isoThree: String = "",

	@SerializedName("Flag")
	var flag: String = ""
): Parcelable{
	/**
	 * Rebuilt on each read, e.g. country "Chad" and code "235" give the flag followed by
	 * "Chad(235)".
	 */
	val text: String
		get() = "$flag$country($code)"

	/**
	 * Shorter form: flag then code, with no country or parentheses.
	 */
	val mainText: String
		get() = "$flag$code"
}
