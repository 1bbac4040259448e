/*
 * Pairs a date string with an item number and flattens both into a Parcel, string first and then
 * int. The creator reads them back in that order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class FortuneHistory(var fortuneDate: String,
                          var item: Int): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fortuneDate)
        parcel.writeInt(item)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FortuneHistory> {
        override fun createFromParcel(parcel: Parcel): FortuneHistory {
            return FortuneHistory(
                    parcel.readString()!!,
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<FortuneHistory?> {
            return arrayOfNulls(size)
        }
    }
}
