/*
 * Puts an edit's text and its focus flag into a Parcel, writing the string first and the flag
 * second as 1 or 0.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class HashTagEdit(var text: String,var isFocus: Boolean) :Parcelable  {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HashTagEdit> = Creator()
    }

    class Creator : Parcelable.Creator<HashTagEdit> {
        /**
         * Reads in the same order as writeToParcel; a nonzero int becomes true and a null string
         * makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel): HashTagEdit
                = HashTagEdit(parcel.readString()!!,parcel.readInt() !=0)

        override fun newArray(size: Int): Array<HashTagEdit?>
                = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeInt(if (isFocus) 1 else 0)
    }
}
