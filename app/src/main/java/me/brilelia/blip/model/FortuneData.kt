/*
 * Carries a category, an item and a duplicate flag through an Android Parcel. writeToParcel and
 * createFromParcel must keep the same field order, or values land in the wrong fields.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class FortuneData(var category: Int,
                       var item: Int,
                       var isDuplicated: Boolean = false): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(category)
        parcel.writeInt(item)
        // The flag is written as 1 or 0, and createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (isDuplicated) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FortuneData> {
        override fun createFromParcel(parcel: Parcel): FortuneData {
            return FortuneData(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<FortuneData?> {
            return arrayOfNulls(size)
        }
    }
}
