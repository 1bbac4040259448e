/*
 * Holds the position of the chosen cover image as an integer.
 */
package me.brilelia.blip.model

data class CompactCoverData(
    var coverImageIndex: Int,
)
