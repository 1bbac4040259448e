/*
 * Holds message text plus an optional icon_emoji that defaults to empty.
 */
package me.brilelia.blip.model

data class PostmanReq(
        var text: String,
        var icon_emoji: String? = ""
)
