package me.brilelia.blip.model

/**
 * Reply of GET common/youtubeApiKey.
 */
data class YoutubeApiKeyData(var key: String = "")
