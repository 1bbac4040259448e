/*
 * Carries a unit id, a list of member ids and a nickname, and flattens them into a Parcel so
 * Android can rebuild the object elsewhere.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class FavoriteArtistUnit(
    var unitId: Int,
    var memberIds: ArrayList<Int>,
    var nickname: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        arrayListOf<Int>().apply {
            // Reads the count written first, then that many ints: a count of 2 reads two ids, and
            // the nickname follows right after them.
            repeat(parcel.readInt(), {
                add(parcel.readInt())
            })
        },
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(unitId)
        // The size goes first so the reader knows how many ints belong to the list.
        parcel.writeInt(memberIds.size)
        memberIds.forEach {
            parcel.writeInt(it)
        }
        parcel.writeString(nickname)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FavoriteArtistUnit> {
        override fun createFromParcel(parcel: Parcel): FavoriteArtistUnit {
            return FavoriteArtistUnit(parcel)
        }

        override fun newArray(size: Int): Array<FavoriteArtistUnit?> {
            return arrayOfNulls(size)
        }
    }
}
