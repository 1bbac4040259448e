/*
 * Error handler that does nothing, so every failure passed in is dropped.
 */
package me.brilelia.blip.presenter

object RegitPushTokenError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {}
}
