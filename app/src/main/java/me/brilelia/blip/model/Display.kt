/*
 * Carries a position and size that can travel through a Parcel. writeToParcel and createFromParcel
 * must keep one field order, two doubles then two floats, or values land in the wrong fields.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class Display(
    var x: Double,
    var y: Double,
    val width: Float,
    val height: Float
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(x)
        parcel.writeDouble(y)
        parcel.writeFloat(width)
        parcel.writeFloat(height)
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field Android uses to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<Display> {
        override fun createFromParcel(parcel: Parcel): Display {
            return Display(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readFloat(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<Display?> {
            return arrayOfNulls(size)
        }
    }

}
