/*
 * Accepts any Throwable and drops it, and invoking it never throws.
 */
package me.brilelia.blip.presenter

internal object ShareUrlErrorSink : (Throwable) -> Unit {
    override fun invoke(input: Throwable) {
        // Failures are ignored.
    }
}
