/*
 * Pairs a target string with a flag saying whether the vision check failed.
 */
package me.brilelia.blip.model

data class VisionDetect(
    var target: String,
    var isVisionFail: Boolean
)
