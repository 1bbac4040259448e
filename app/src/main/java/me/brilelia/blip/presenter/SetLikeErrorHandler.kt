package me.brilelia.blip.presenter

/**
 * The throwable is neither logged nor rethrown, so failures stay silent.
 */
object SetLikeErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // errors are ignored
    }
}
