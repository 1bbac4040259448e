/*
 * Wraps an optional count in a Parcelable, keeping null distinct from a real number when parceled.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class BadgeTitle(var count: Int? = 0) : Parcelable {
    /**
     * The marker is read first, and only a 1 triggers a second read for the count, so a null count
     * comes back as null and 5 comes back as 5.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marks whether a count follows
        val value = count
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BadgeTitle> {
        override fun createFromParcel(parcel: Parcel): BadgeTitle {
            return BadgeTitle(parcel)
        }

        override fun newArray(size: Int): Array<BadgeTitle?> {
            return arrayOfNulls(size)
        }
    }
}
