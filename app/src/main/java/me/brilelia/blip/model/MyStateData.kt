/*
 * Carries an index, an optional emoji and text, a selection flag and a type through a Parcel,
 * writing and reading the five fields in one fixed order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class MyStateData(
    var index: Int,
    var emoji: String?,
    var text: String?,
    var isSelected: Boolean = false,
    var type: Int = 0
) : Parcelable {
    /**
     * Fields are read in exactly the order writeToParcel writes them. The Boolean travels as an
     * int, and any nonzero value reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeString(emoji)
        parcel.writeString(text)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyStateData> {
            override fun createFromParcel(parcel: Parcel): MyStateData {
                return MyStateData(parcel)
            }

            override fun newArray(size: Int): Array<MyStateData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
