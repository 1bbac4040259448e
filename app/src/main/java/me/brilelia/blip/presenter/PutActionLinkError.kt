/*
 * Reports any failure to the callback as code 501, ignoring the throwable.
 */
package me.brilelia.blip.presenter

class PutActionLinkError(private val callback: (Int) -> (Unit)) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = callback(501)
}
