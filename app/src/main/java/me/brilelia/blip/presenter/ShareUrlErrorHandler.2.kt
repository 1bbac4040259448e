package me.brilelia.blip.presenter

/**
 * Returns Unit for every throwable, with no logging, rethrow or fallback value.
 */
object ShareUrlErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // errors are ignored
    }
}
