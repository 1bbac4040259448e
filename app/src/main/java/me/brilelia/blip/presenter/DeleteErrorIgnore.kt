/*
 * Error handler that swallows any Throwable it gets, with no effect.
 */
package me.brilelia.blip.presenter

internal object DeleteErrorIgnore: (Throwable) -> Unit {
    override fun invoke(e: Throwable) = Unit
}
