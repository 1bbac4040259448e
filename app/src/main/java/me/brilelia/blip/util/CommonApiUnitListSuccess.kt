/*
 * Unwraps an ArtistUnitsData list response by returning its data field.
 * ForegroundApiUnitListSuccess has the same signature and body.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ResponseData

internal object CommonApiUnitListSuccess : (ResponseData<ArrayList<ArtistUnitsData>>) -> ArrayList<ArtistUnitsData> {
    override fun invoke(it: ResponseData<ArrayList<ArtistUnitsData>>): ArrayList<ArtistUnitsData> = it.data
}
