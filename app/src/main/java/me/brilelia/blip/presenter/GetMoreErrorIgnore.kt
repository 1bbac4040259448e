/*
 * Error handler that discards whatever Throwable it receives, doing nothing with it.
 */
package me.brilelia.blip.presenter

internal object GetMoreErrorIgnore: (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Unit
}
