/*
 * Result of a nickname check: whether it is valid, plus an optional message.
 */
package me.brilelia.blip.model

data class NicknameData(
    var isValid: Boolean,
    var message: String?

)
