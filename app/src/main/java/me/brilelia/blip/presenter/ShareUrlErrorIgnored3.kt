/*
 * Function object that takes any Throwable and discards it silently.
 */
package me.brilelia.blip.presenter

internal object ShareUrlErrorIgnored3 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {}
}
