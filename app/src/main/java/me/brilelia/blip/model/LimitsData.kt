/*
 * Plain holder for one integer limit on followable artist units, without parceling.
 */
package me.brilelia.blip.model

data class LimitsData(
    var maxFollowableArtistUnits: Int
)
