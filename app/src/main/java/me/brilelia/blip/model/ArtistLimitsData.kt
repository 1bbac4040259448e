/*
 * Holds one mutable integer count; equality and copy come from the data class.
 */
package me.brilelia.blip.model

data class ArtistLimitsData (
	var count: Int
)
