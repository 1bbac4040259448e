/*
 * Accepts a possibly null throwable and discards it without any effect.
 */
package me.brilelia.blip.presenter

internal object PopupErrorHandler : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        // Errors are ignored.
    }
}
