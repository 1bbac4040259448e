/*
 * Describes a block period whose start and end are each kept as a string and a Date, with a reason
 * and a description, and makes it Parcelable. All six fields are nullable. writeToParcel and the
 * parcel constructor share one fixed order: strings go through writeString, and dates are written
 * as Serializable.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class UserBlock(
        var startTime: String? = "",
        var startDate: Date?,
        var endTime: String? = "",
        var endDate: Date?,
        var reason: String? = "",
        var description: String? = ""
) : Parcelable {
    /**
     * Arguments map by position to startTime, startDate, endTime, endDate, reason and description,
     * so reordering either side corrupts every later field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readSerializable() as Date?,
            parcel.readString(),
            parcel.readSerializable() as Date?,
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startTime)
        // Date is Serializable, so it needs no custom encoding, and a null date reads back as
        // null.
        parcel.writeSerializable(startDate)
        parcel.writeString(endTime)
        parcel.writeSerializable(endDate)
        parcel.writeString(reason)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserBlock> {
        override fun createFromParcel(parcel: Parcel): UserBlock {
            return UserBlock(parcel)
        }

        override fun newArray(size: Int): Array<UserBlock?> {
            return arrayOfNulls(size)
        }
    }
}
