/*
 * Wraps a single count and makes it Parcelable as one int. Writing and reading each touch exactly
 * one value, so a parcel holding a TriviaTitle moves forward by one int.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class TriviaTitle(
        var count: Int
) : Parcelable {
    /**
     * Reads the int that writeToParcel wrote; any field added later must be written and read in
     * the same order.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TriviaTitle> {
        override fun createFromParcel(parcel: Parcel): TriviaTitle {
            return TriviaTitle(parcel)
        }

        override fun newArray(size: Int): Array<TriviaTitle?> {
            return arrayOfNulls(size)
        }
    }
}
