package me.brilelia.blip.model

/**
 * A feature asked of the image annotation service, e.g. "SAFE_SEARCH_DETECTION".
 */
data class VisionFeatures(var type: String = "")
