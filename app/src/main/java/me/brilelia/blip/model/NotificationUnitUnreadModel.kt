/*
 * Holds a unit id and a count, both defaulting to -1, and moves them through a Parcel as two ints
 * in a fixed order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class NotificationUnitUnreadModel(
    var unitId: Int = -1,
    var count: Int = -1
) : Parcelable {
    /**
     * Reads unitId and then count, matching writeToParcel. The -1 defaults do not apply here,
     * since both values come from the Parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(unitId)
        dest.writeInt(count)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationUnitUnreadModel> {
            override fun createFromParcel(parcel: Parcel): NotificationUnitUnreadModel {
                return NotificationUnitUnreadModel(parcel)
            }

            override fun newArray(size: Int): Array<NotificationUnitUnreadModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
