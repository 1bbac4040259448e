/*
 * Flattens an image's path, file id, size list and animatable flag into a parcel and rebuilds it
 * in the same field order. The two nullable non-string fields each get a 0/1 presence marker
 * first, so null and empty values can be told apart. For example, an empty size list writes 1 then
 * 0, while a null list writes only 0.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class CompactImage(
    var path: String? = "",
    var fileId: String? = "",
    var size: ArrayList<Int>? = ArrayList(),
    var isAnimatable: Boolean? = false,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(fileId)
        // Nullable values are prefixed with a 0/1 presence flag
        val size = size
        if (size == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The element count goes before the values so the reader knows how many integers
            // belong to the list.
            parcel.writeInt(size.size)
            for (value in size) {
                parcel.writeInt(value)
            }
        }
        val isAnimatable = isAnimatable
        if (isAnimatable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as 1 or 0 after its presence marker, taking two ints in all.
            parcel.writeInt(if (isAnimatable) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompactImage> {
        override fun createFromParcel(parcel: Parcel): CompactImage {
            val path = parcel.readString()
            val fileId = parcel.readString()
            // A 0 marker means no count or elements follow, so nothing more is read for this
            // field.
            val size = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                val list = ArrayList<Int>(count)
                for (i in 0 until count) {
                    list.add(parcel.readInt())
                }
                list
            }
            // The first readInt is the presence marker. Only if it is non-zero is a second int
            // read, and non-zero there gives true.
            val isAnimatable = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            return CompactImage(path, fileId, size, isAnimatable)
        }

        override fun newArray(size: Int): Array<CompactImage?> {
            return arrayOfNulls(size)
        }
    }
}
