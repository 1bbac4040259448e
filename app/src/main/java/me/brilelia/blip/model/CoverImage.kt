/*
 * Holds a single mutable file id string as a data class.
 */
package me.brilelia.blip.model

data class CoverImage(
        var fileId: String
)
