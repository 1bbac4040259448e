/*
 * Accepts any Throwable and discards it, with no logging and no rethrow.
 */
package me.brilelia.blip.presenter

internal object ChitchatDetailPresenterShareUrlError : (Throwable) -> Unit {
    // Errors are ignored
    override fun invoke(e: Throwable) {
    }
}
