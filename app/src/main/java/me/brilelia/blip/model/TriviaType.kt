/*
 * Holds a category, a name and a checked flag, made Parcelable as two strings followed by an int.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class TriviaType(
        var category: String,
        var name: String,
        var isCheck: Boolean
) : Parcelable {
    /**
     * Field order must match writeToParcel: category, name, then the flag.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeString(name)
        parcel.writeInt(if (isCheck) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TriviaType> {
        override fun createFromParcel(parcel: Parcel): TriviaType {
            return TriviaType(parcel)
        }

        override fun newArray(size: Int): Array<TriviaType?> {
            return arrayOfNulls(size)
        }
    }
}
