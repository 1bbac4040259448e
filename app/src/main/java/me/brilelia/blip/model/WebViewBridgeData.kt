/*
 * Bundles an action, an optional image, a content id and a required state flag.
 */
package me.brilelia.blip.model

data class WebViewBridgeData (
    var action: String = "",
    var image: String? = "",
    var contentId: String = "",
    var state: Boolean
)
