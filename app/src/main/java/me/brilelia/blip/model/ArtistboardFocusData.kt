/*
 * Carries a focus-move flag, an int parameter and a long id through a Parcel so they can be handed
 * between Android components.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ArtistboardFocusData(
    var isFocusMove:Boolean,
    var focusParam:Int,
    var coolectionId:Long
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is written as the int 1 or 0, and createFromParcel turns any nonzero int back
        // into true, so both sides must keep this int encoding.
        parcel.writeInt(if (isFocusMove) 1 else 0)
        parcel.writeInt(focusParam)
        parcel.writeLong(coolectionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArtistboardFocusData> {
        override fun createFromParcel(parcel: Parcel): ArtistboardFocusData {
            return ArtistboardFocusData(parcel.readInt() != 0, parcel.readInt(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<ArtistboardFocusData?> {
            return arrayOfNulls(size)
        }
    }
}
