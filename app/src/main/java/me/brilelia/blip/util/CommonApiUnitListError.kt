/*
 * Maps any Throwable to a fresh empty ArrayList of ArtistUnitsData and drops the error.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.ArtistUnitsData

internal object CommonApiUnitListError : (Throwable) -> ArrayList<ArtistUnitsData> {
    override fun invoke(it: Throwable): ArrayList<ArtistUnitsData> {
        return arrayListOf()
    }
}
