/*
 * Pairs one image with the VisionFeatures to run on that image.
 */
package me.brilelia.blip.model

data class VisionRequests(
    var image: VisionImage,
    var features: VisionFeatures
)
