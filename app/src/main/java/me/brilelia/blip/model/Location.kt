/*
 * Parcelable location made of a thread id, a namespace string and a content id. writeToParcel and
 * the parcel constructor handle the fields in the same long, string, long order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class Location(
        var threadId : Long,
        var namespace : String,
        var contentId : Long
): Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(threadId)
        parcel.writeString(namespace)
        parcel.writeLong(contentId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            return Location(parcel)
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }
}
