/*
 * Error handler that drops any Throwable passed in, doing nothing with it.
 */
package me.brilelia.blip.presenter

internal object ContentLikeErrorIgnore: (Throwable) -> Unit {
    override fun invoke(e: Throwable) = Unit
}
