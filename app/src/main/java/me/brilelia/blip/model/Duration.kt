/*
 * Pairs an integer unit with a long value and makes them Parcelable. createFromParcel reads the
 * int and then the long, the same order writeToParcel writes them, and the two must stay matched.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class Duration(
    var unit: Int,
    var value: Long
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(unit)
        parcel.writeLong(value)
    }

    companion object CREATOR : Parcelable.Creator<Duration> {
        override fun createFromParcel(parcel: Parcel): Duration {
            return Duration(parcel.readInt(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<Duration?> {
            return arrayOfNulls(size)
        }
    }

}
