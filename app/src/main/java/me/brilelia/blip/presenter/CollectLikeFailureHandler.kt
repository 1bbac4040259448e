/*
 * Accepts a Throwable and discards it without logging, rethrowing or changing any state.
 */
package me.brilelia.blip.presenter

internal object CollectLikeFailureHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // do nothing
    }
}
