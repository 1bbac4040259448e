/*
 * Pairs a long id with an int position and packs both into an Android Parcel; the class is open
 * for subclassing.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

open class RealPosition(var id: Long, var position: Int) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.apply {
            writeLong(id)
            writeInt(position)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RealPosition> = object : Parcelable.Creator<RealPosition> {
            override fun createFromParcel(parcel: Parcel): RealPosition {
                // Reads the long first, then the int, mirroring writeToParcel; swapping the order
                // would misread both values.
                return RealPosition(parcel.readLong(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<RealPosition?> {
                return arrayOfNulls(size)
            }
        }
    }
}
