/*
 * Unwraps an ArtistUnitsData list response by returning its data field, so each call hands back
 * whatever list the envelope holds.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ResponseData

internal object ForegroundApiUnitListSuccess : (ResponseData<ArrayList<ArtistUnitsData>>) -> ArrayList<ArtistUnitsData> {
    override fun invoke(it: ResponseData<ArrayList<ArtistUnitsData>>): ArrayList<ArtistUnitsData> =
        it.data
}
