package me.brilelia.blip.presenter

/**
 * Both the result code and the message are dropped, and no state changes.
 */
internal object CheeringMessageHandler : (Int, String) -> Unit {
    override fun invoke(result: Int, message: String) {
        // Error messages are ignored.
    }
}
