/*
 * Carries a filter entry's type, name and checked flag, and writes them to a Parcel in a fixed
 * order so Android can rebuild it.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class FaqFilter(
    var type: Int,
    var name: String,
    var isCheck: Boolean
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; the !! throws if the name comes back
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(name)
        parcel.writeInt(if (isCheck) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FaqFilter> {
        override fun createFromParcel(parcel: Parcel): FaqFilter {
            return FaqFilter(parcel)
        }

        override fun newArray(size: Int): Array<FaqFilter?> {
            return arrayOfNulls(size)
        }
    }
}
