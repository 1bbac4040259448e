/*
 * Reply payload carrying a state; the companion defines 1 for agree and -1 for decline.
 */
package me.brilelia.blip.model.Chat

data class ChatRespondRequest(
    var state: Int
) {
    companion object {
        const val RESPOND_STATE_AGREE = 1
        const val RESPOND_STATE_DECLINE = -1
    }
}
