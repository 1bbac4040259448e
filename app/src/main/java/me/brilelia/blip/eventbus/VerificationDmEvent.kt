/*
 * Data class with one mutable flag defaulting to false, so equality compares only that flag.
 */
package me.brilelia.blip.eventbus

data class VerificationDmEvent(var isVerification: Boolean = false)
