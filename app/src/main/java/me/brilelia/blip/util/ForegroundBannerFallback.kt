/*
 * Replaces any failure with a new empty banner list; the Throwable is never read.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.ArtistBannerData

internal object ForegroundBannerFallback : (Throwable) -> ArrayList<ArtistBannerData> {
    override fun invoke(it: Throwable): ArrayList<ArtistBannerData> {
        return ArrayList<ArtistBannerData>()
    }
}
