/*
 * Holds one filter choice: a numeric type, a label and a checked flag. It passes through a Parcel
 * as an int, a string and an int, always in that fixed order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ArchiveFilter(
    var type: Int,
    var name: String,
    var isCheck: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArchiveFilter> = Creator()
    }

    class Creator : Parcelable.Creator<ArchiveFilter> {
        /**
         * Reads the fields in the same order that writeToParcel writes them. Any nonzero int
         * becomes true, and a null name throws.
         */
        override fun createFromParcel(source: Parcel) = ArchiveFilter(
            type = source.readInt(),
            name = source.readString()!!,
            isCheck = source.readInt() != 0
        )
        override fun newArray(size: Int): Array<ArchiveFilter?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(type)
            writeString(name)
            writeInt(if (isCheck) 1 else 0)
        }
    }
}
