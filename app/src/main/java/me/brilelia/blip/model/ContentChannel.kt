package me.brilelia.blip.model

/**
 * One radar content channel of GET common/contentChannels; cached in Hawk under
 * "contentChannel" + unitId.
 */
data class ContentChannel(
    var channelId: Int = 0,
    var namespace: Int = 0,
    var name: String = ""
)
