/*
 * Receives a Throwable and takes no action on it.
 */
package me.brilelia.blip.presenter

object CollectionDetailShareUrlError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
    }
}
