/*
 * Error callback that swallows the Throwable: invoke does nothing, so errors are neither logged
 * nor rethrown.
 */
package me.brilelia.blip.presenter

internal object ShareUrlErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
    }
}
