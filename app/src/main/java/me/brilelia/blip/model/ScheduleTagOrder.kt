/*
 * Carries a tag type and an order number through a Parcel as two ints.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ScheduleTagOrder(
    var type: Int,
    var order: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(order)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScheduleTagOrder> {
            override fun createFromParcel(parcel: Parcel): ScheduleTagOrder {
                // Kotlin evaluates arguments left to right, so the first readInt fills type and
                // the second fills order, matching the write order in writeToParcel.
                return ScheduleTagOrder(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<ScheduleTagOrder?> {
                return arrayOfNulls(size)
            }
        }
    }
}
