/*
 * Error handler that ignores any Throwable, with no effect and no rethrow.
 */
package me.brilelia.blip.presenter

internal object BlockUserErrorIgnore: (Throwable) -> Unit {
    override fun invoke(e: Throwable) = Unit
}
