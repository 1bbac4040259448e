/*
 * Selectable artist entry whose default id is a random non-negative Long.
 */
package me.brilelia.blip.model

import kotlin.random.Random

data class JoinSelectArtistData (
        val id : Long = Random.nextLong(Long.MAX_VALUE),
        var isSelect : Boolean = false,
        var data : ArtistUnitsData? = null
)
