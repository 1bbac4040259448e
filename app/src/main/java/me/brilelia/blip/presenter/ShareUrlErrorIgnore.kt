/*
 * A single shared error handler that accepts any throwable and does nothing with it.
 */
package me.brilelia.blip.presenter

internal object ShareUrlErrorIgnore: (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        //ignore
    }
}
