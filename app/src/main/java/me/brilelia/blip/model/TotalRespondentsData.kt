/*
 * Carries a single count through a Parcel as one int.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class TotalRespondentsData(
    var count:Int) : Parcelable {
    /**
     * Reads the one int that writeToParcel writes, so the two must stay in step.
     */
    constructor(parcel: Parcel) : this(parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
    }

    /**
     * Zero because nothing here holds file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TotalRespondentsData> {
        override fun createFromParcel(parcel: Parcel): TotalRespondentsData {
            return TotalRespondentsData(parcel)
        }

        override fun newArray(size: Int): Array<TotalRespondentsData?> {
            return arrayOfNulls(size)
        }
    }
}
