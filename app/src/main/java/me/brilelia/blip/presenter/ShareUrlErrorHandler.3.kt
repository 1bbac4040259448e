/*
 * Discards any Throwable it receives, with no logging, rethrow or change of state.
 */
package me.brilelia.blip.presenter

internal object ShareUrlErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // do nothing
    }
}
