package me.brilelia.blip.presenter

/**
 * Completion callback with no arguments; calling it has no effect.
 */
internal object TopicDeleteAction : () -> Unit {
    override fun invoke() {
        // Nothing to do on completion.
    }
}
