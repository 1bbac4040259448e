/*
 * Error handler that ignores any Throwable it receives and does nothing.
 */
package me.brilelia.blip.presenter

internal object ContentLikeCancelErrorIgnore: (Throwable) -> Unit{
    override fun invoke(e: Throwable) = Unit
}
