/*
 * Holds a ranked keyword with its content count and passes it through Android Parcels.
 * writeToParcel writes the four fields in a fixed order (long, int, string, long), and CREATOR
 * reads them back in that same order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class Keyword(
    var id: Long,
    var rank: Int,
    var keyword: String,
    var contentCount: Long
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(rank)
        parcel.writeString(keyword)
        parcel.writeLong(contentCount)
    }

    /**
     * Returning 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Keyword> {
        override fun createFromParcel(parcel: Parcel): Keyword {
            // Reads must follow the write order exactly. Reordering either side makes values be
            // misread.
            return Keyword(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Keyword?> {
            return arrayOfNulls(size)
        }
    }
}
