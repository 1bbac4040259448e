/*
 * Represents a tag with an id, a name, an optional image and an optional checked state, and
 * parcels it. Each nullable field is written as a 0/1 presence flag followed by its value, and the
 * Creator reads the same sequence.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class CollectionType (
    var tagId: Int,
    var tagName: String,
    var image: Image?,
    var isCheck: Boolean?
) : ArchiveObject(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(tagId)
            writeString(tagName)
            if(image == null)
                writeInt(0)
            else {
                writeInt(1)
                image?.writeToParcel(out, flags)
            }
            // isCheck uses one or two ints. A flag of 0 means null; a flag of 1 is followed by 1
            // for true or 0 for false. For example, true writes 1 and then 1.
            if(isCheck == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(if (isCheck == true) 1 else 0)
            }
        }
    }

    class Creator : Parcelable.Creator<CollectionType> {
        override fun createFromParcel(parcel: Parcel): CollectionType {
            return CollectionType(
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CollectionType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectionType> = Creator()
    }
}
