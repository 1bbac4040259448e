/*
 * Unwraps a ResponseData of ArtistUnitsContextData by returning its data property, so the wrapper
 * itself is not passed on.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.ArtistUnitsContextData
import me.brilelia.blip.model.ResponseData

internal object ForegroundFavoriteArtistUnitsContextData : (ResponseData<ArtistUnitsContextData>) -> ArtistUnitsContextData {
    override fun invoke(it: ResponseData<ArtistUnitsContextData>): ArtistUnitsContextData {
        return it.data
    }
}
