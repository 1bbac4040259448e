/*
 * Discards the Throwable it receives, so invoking it has no effect at all.
 */
package me.brilelia.blip.presenter

internal object TopicLikeErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // do nothing
    }
}
