/*
 * Maps any Throwable to a new empty ArrayList of ArtistBannerData and discards the error.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.ArtistBannerData

internal object CommonApiBannerError : (Throwable) -> ArrayList<ArtistBannerData> {
    override fun invoke(it: Throwable): ArrayList<ArtistBannerData> {
        return arrayListOf()
    }
}
