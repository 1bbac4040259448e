/*
 * Replaces any error with a MessageData built from an empty string.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData

internal object ArtistUnitsPushTokenFallback : (Throwable) -> MessageData {
    override fun invoke(it: Throwable) = MessageData("")
}
