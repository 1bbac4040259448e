/*
 * Mutable data class pairing a channel id and name with a checked flag.
 */
package me.brilelia.blip.model

data class RadarFilter(
    var channelId: Int,
    var name: String,
    var isCheck: Boolean
)
