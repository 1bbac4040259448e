/*
 * Safe-search ratings by category, each a nullable string that may be absent.
 */
package me.brilelia.blip.model

data class VisionSafeSearchAnnotation(
    var adult: String?,
    var spoof: String?,
    var medical: String?,
    var violence: String?,
    var racy: String?
)
