/*
 * Turns any Throwable into a ShareData built from an empty string, ignoring the error.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ShareData

object ShareUrlErrorFallback : (Throwable) -> ShareData {
    override fun invoke(it: Throwable): ShareData = ShareData("")
}
