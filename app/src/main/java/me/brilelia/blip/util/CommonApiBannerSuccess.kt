/*
 * Unwraps a banner-list response by returning its data field unchanged, so callers get the list
 * without the ResponseData envelope.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.ArtistBannerData
import me.brilelia.blip.model.ResponseData

internal object CommonApiBannerSuccess : (ResponseData<ArrayList<ArtistBannerData>>) -> ArrayList<ArtistBannerData> {
    override fun invoke(it: ResponseData<ArrayList<ArtistBannerData>>): ArrayList<ArtistBannerData> = it.data
}
