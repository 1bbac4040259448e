/*
 * A singleton error callback that silently discards any throwable, including null.
 */
package me.brilelia.blip.presenter

internal object TopicPollDetailShareUrlErrorHandler : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        // Ignore error
    }
}
