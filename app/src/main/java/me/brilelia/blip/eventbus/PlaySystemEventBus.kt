/*
 * Data class holding a uri String and a userQuestId that defaults to 0.
 */
package me.brilelia.blip.eventbus

data class PlaySystemEventBus(
    val uri: String,
    val userQuestId: Int = 0
)
