/*
 * Discards any Throwable given to it without logging, rethrowing or recording it.
 */
package me.brilelia.blip.presenter

internal object UnFollowErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // do nothing
    }
}
