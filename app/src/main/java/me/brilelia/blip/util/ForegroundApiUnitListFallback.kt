/*
 * Turns any failure into a fresh empty ArrayList of ArtistUnitsData, ignoring the given Throwable.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.ArtistUnitsData

internal object ForegroundApiUnitListFallback : (Throwable) -> ArrayList<ArtistUnitsData> {
    override fun invoke(it: Throwable): ArrayList<ArtistUnitsData> {
        return ArrayList<ArtistUnitsData>()
    }
}
