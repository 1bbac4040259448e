/*
 * Puts a tag string and its selection flag into a Parcel, with the flag stored as the int 1 or 0.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class HashTag(var tag: String, var isSelected: Boolean) : Parcelable {
    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<HashTag> = Creator()
    }

    class Creator :Parcelable.Creator<HashTag>{
        /**
         * Any nonzero int reads back as true, so the 1 written by writeToParcel restores
         * isSelected.
         */
        override fun createFromParcel(parcel: Parcel): HashTag
                = HashTag(parcel.readString()!!,parcel.readInt() !=0)

        override fun newArray(size: Int): Array<HashTag?>
                = arrayOfNulls(size)

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tag)
        out.writeInt(if (isSelected) 1 else 0)
    }
}
