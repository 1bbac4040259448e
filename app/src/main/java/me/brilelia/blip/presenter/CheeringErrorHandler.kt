/*
 * Swallows any throwable passed to it, so failures have no effect.
 */
package me.brilelia.blip.presenter

internal object CheeringErrorHandler : (Throwable) -> Unit {
    override fun invoke(th: Throwable) {
        // Errors are ignored.
    }
}
