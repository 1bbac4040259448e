/*
 * Accepts a Throwable and ignores it, with no logging, rethrow or change of state.
 */
package me.brilelia.blip.presenter

internal object TopicLikeFailureHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // do nothing
    }
}
