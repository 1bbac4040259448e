/*
 * Swallows any Throwable passed in without logging, rethrowing or recording it.
 */
package me.brilelia.blip.presenter

internal object TopicDeleteErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // do nothing
    }
}
