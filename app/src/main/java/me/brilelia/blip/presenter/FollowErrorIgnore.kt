/*
 * Error handler that ignores any Throwable passed to it, doing nothing.
 */
package me.brilelia.blip.presenter

internal object FollowErrorIgnore: (Throwable) -> Unit {
    override fun invoke(e: Throwable) = Unit
}
