/*
 * Makes a single Int hash Parcelable: writeToParcel writes it and CREATOR reads it back, so both
 * must stay in the same order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class TodayProfileHash(
    var hash: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodayProfileHash> =
            object : Parcelable.Creator<TodayProfileHash> {
                override fun createFromParcel(parcel: Parcel): TodayProfileHash {
                    return TodayProfileHash(parcel.readInt())
                }

                override fun newArray(size: Int): Array<TodayProfileHash?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        // Zero signals the parcel holds no file descriptors.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(hash)
    }

}
