/*
 * Holds a key-value pair where either side may be null, and writes it to a Parcel as two strings,
 * key first. The Parcel constructor reads them back in that same order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ScheduleExtField(
    var key: String?,
    var value: String?
) : Parcelable {
    /**
     * Both reads may return null, which the nullable properties accept, so a missing key or value
     * survives the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScheduleExtField> {
            override fun createFromParcel(parcel: Parcel): ScheduleExtField =
                ScheduleExtField(parcel)

            override fun newArray(size: Int): Array<ScheduleExtField?> = arrayOfNulls(size)
        }
    }
}
