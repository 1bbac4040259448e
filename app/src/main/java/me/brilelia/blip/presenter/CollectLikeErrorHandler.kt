/*
 * Ignores any Throwable passed to it, so calling it has no effect.
 */
package me.brilelia.blip.presenter

internal object CollectLikeErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // do nothing
    }
}
