/*
 * Packs three optional lists of banners and an integer key into a Parcel and rebuilds them. Each
 * list is written as a presence flag, then its size, then each Banner's own fields. The order is
 * top, middle, bottom and then the key, and createFromParcel reads the same sequence, so both
 * sides must change together.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class ArtistBannerData(
    var top: ArrayList<Banner>?,
    var middle: ArrayList<Banner>?,
    var bottom: ArrayList<Banner>?,
    var bannerKey: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ArtistBannerData> {
            override fun createFromParcel(parcel: Parcel): ArtistBannerData {
                // Each list argument reads its flag first, and for a flag of 1 it reads a count
                // and then that many Banners. For example, a count of 2 consumes two Banner
                // records before the next list's flag is read.
                return ArtistBannerData(
                    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<Banner>(size).apply {
                            for (i in 0 until size) {
                                add(Banner.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<Banner>(size).apply {
                            for (i in 0 until size) {
                                add(Banner.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<Banner>(size).apply {
                            for (i in 0 until size) {
                                add(Banner.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ArtistBannerData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // A null list writes only 0 and no size. An empty list writes 1 and then 0, so the
            // reader restores null and empty lists as different values.
            top?.let {
                writeInt(1)
                writeInt(it.size)
                // The loop has no braces, so its body is only the writeToParcel call below, which
                // writes each Banner's fields inline in the parcel.
                for (item in it)

                    item.writeToParcel(dest, flags)


            } ?: let {
                writeInt(0)
            }
            middle?.let {
                writeInt(1)
                writeInt(it.size)
                for (item in it)

                    item.writeToParcel(dest, flags)


            } ?: let {
                writeInt(0)
            }
            bottom?.let {
                writeInt(1)
                writeInt(it.size)
                for (item in it)

                    item.writeToParcel(dest, flags)


            } ?: let {
                writeInt(0)
            }
            // The key is written last, after all three lists, to match the final readInt in the
            // creator.
            writeInt(bannerKey)
        }
    }
}
