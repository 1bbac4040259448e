/*
 * Unwraps a ResponseData holding an ArrayList of ArtistBannerData by returning its data property,
 * with no check or change.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.ArtistBannerData
import me.brilelia.blip.model.ResponseData

internal object ForegroundBannerData : (ResponseData<ArrayList<ArtistBannerData>>) -> ArrayList<ArtistBannerData> {
    override fun invoke(it: ResponseData<ArrayList<ArtistBannerData>>): ArrayList<ArtistBannerData> {
        return it.data
    }
}
