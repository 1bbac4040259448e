/*
 * Holds the text of one poll option as a single string.
 */
package me.brilelia.blip.model

data class TopicPollOption(
    var option: String
)
