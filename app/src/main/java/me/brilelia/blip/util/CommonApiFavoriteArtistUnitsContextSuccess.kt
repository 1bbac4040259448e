/*
 * Extracts the ArtistUnitsContextData payload from its ResponseData envelope and returns the data
 * field as it is, with no validation.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.ArtistUnitsContextData
import me.brilelia.blip.model.ResponseData

internal object CommonApiFavoriteArtistUnitsContextSuccess : (ResponseData<ArtistUnitsContextData>) -> ArtistUnitsContextData {
    override fun invoke(it: ResponseData<ArtistUnitsContextData>): ArtistUnitsContextData = it.data
}
