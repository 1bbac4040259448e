/*
 * Stores a rectangle as four doubles: left, top, right and bottom. It is Parcelable, and
 * writeToParcel writes the four edges in that order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class FocusRegion(
        var left: Double,
        var top: Double,
        var right: Double,
        var bottom: Double
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(left)
        out.writeDouble(top)
        out.writeDouble(right)
        out.writeDouble(bottom)
    }

    companion object CREATOR : Parcelable.Creator<FocusRegion> {
        /**
         * Each readDouble call takes the next value, so the arguments match left, top, right,
         * bottom by position, mirroring writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): FocusRegion {
            return FocusRegion(
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<FocusRegion?> {
            return arrayOfNulls(size)
        }
    }
}
