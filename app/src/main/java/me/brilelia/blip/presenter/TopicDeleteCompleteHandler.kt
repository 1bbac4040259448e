/*
 * Takes no arguments and does nothing when called, returning Unit at once.
 */
package me.brilelia.blip.presenter

internal object TopicDeleteCompleteHandler : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
