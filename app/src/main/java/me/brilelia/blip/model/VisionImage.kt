/*
 * Image payload for one request, defaulting to empty content and an empty source.
 */
package me.brilelia.blip.model

data class VisionImage(
    var content: String = "",
    var source: VisionImageUri = VisionImageUri()
)
