/*
 * Carries a type code and two flags, and lets Android pass them between components through a
 * Parcel.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ContentMediaLast(
    var type: Int,
    var isSelected: Boolean,
    var isTrue: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the order type, isSelected, isTrue, and createFromParcel reads them
     * back in that same order, so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        // Booleans are stored as the int 1 or 0.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isTrue) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ContentMediaLast> {
            override fun createFromParcel(parcel: Parcel): ContentMediaLast {
                val type = parcel.readInt()
                // Any nonzero int reads back as true, so the 1 written for true restores the flag.
                val isSelected = parcel.readInt() != 0
                val isTrue = parcel.readInt() != 0
                return ContentMediaLast(type, isSelected, isTrue)
            }

            override fun newArray(size: Int): Array<ContentMediaLast?> {
                return arrayOfNulls(size)
            }
        }
    }
}
