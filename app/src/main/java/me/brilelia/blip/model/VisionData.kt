/*
 * Holds the optional list of responses returned for a batch of vision requests.
 */
package me.brilelia.blip.model

data class VisionData(
    var responses: ArrayList<VisionResponses>?
)
