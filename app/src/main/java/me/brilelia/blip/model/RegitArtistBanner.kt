/*
 * Holds a list of Banner entries with a ratio, height and top margin, and writes itself to and
 * rebuilds itself from an Android Parcel, so writeToParcel and createFromParcel must keep the same
 * field order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class RegitArtistBanner(
    var banners: ArrayList<Banner>,
    var ratio: Float,
    var height: Int,
    var marginTop: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size goes first so the reader knows how many nested Banner records follow before ratio.
        parcel.writeInt(banners.size)
        for (banner in banners) {
            banner.writeToParcel(parcel, flags)
        }
        parcel.writeFloat(ratio)
        parcel.writeInt(height)
        parcel.writeInt(marginTop)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegitArtistBanner> {
            override fun createFromParcel(parcel: Parcel): RegitArtistBanner {
                val listSize = parcel.readInt()
                val banners = ArrayList<Banner>(listSize)
                repeat(listSize) {
                    banners.add(Banner.CREATOR.createFromParcel(parcel))
                }
                // Kotlin evaluates arguments left to right, so ratio, height and marginTop are
                // read back in the order they were written.
                return RegitArtistBanner(
                    banners,
                    parcel.readFloat(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<RegitArtistBanner?> {
                return arrayOfNulls(size)
            }
        }
    }
}
