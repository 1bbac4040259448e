/*
 * Wraps a single image URI string, which is empty by default.
 */
package me.brilelia.blip.model

data class VisionImageUri(
    var imageUri: String = ""
)
