/*
 * Pairs a validity flag with an optional message; it is a plain holder and is not parcelable.
 */
package me.brilelia.blip.model

data class BlackListData(
        var isValid: Boolean,
        var message: String?
)
