/*
 * One response entry, holding an optional safe-search result and an ErrorData value.
 */
package me.brilelia.blip.model

data class VisionResponses(
    var safeSearchAnnotation: VisionSafeSearchAnnotation?,
    var error: ErrorData
)
