package me.brilelia.blip.model

/**
 * Reply of GET common/apiKey: the key sent as X-Blip-Api-Key while browsing without an account.
 */
data class CommonApiKey(var key: String = "")
