/*
 * Describes a design entry with album name, artist names, image and check flag, and writes it to a
 * Parcel by hand field by field.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class DesignData(
    var id: Long,
    var albumName: String?,
    var artistName: ArrayList<Names>?,
    var image: Image?,
    var isCheck: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match createFromParcel exactly: id, album name, artist list,
     * image, then the check flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(albumName)
        // A null list is written as a 0 flag; otherwise a 1, the size, then each element, so two
        // names give 1, 2, then both names.
        if (artistName == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(artistName!!.size)
            for (names in artistName!!) {
                names.writeToParcel(parcel, flags)
            }
        }
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image!!.writeToParcel(parcel, flags)
        }
        // The boolean is stored as an int because Parcel is read back here with readInt() != 0.
        parcel.writeInt(if (isCheck) 1 else 0)
    }

    class Creator : Parcelable.Creator<DesignData> {
        override fun createFromParcel(parcel: Parcel): DesignData {
            val id = parcel.readLong()
            val albumName = parcel.readString()
            val artistName = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Reads exactly the written count of Names in order, then copies them into an
                // ArrayList to match the field type.
                Array(size) {
                    Names.CREATOR.createFromParcel(parcel)
                }.toCollection(ArrayList())
            }
            val image = if (parcel.readInt() == 0) {
                null
            } else {
                Image.CREATOR.createFromParcel(parcel)
            }
            // The check flag is read last, inside the constructor call, after every other field
            // has been consumed.
            return DesignData(id, albumName, artistName, image, parcel.readInt() != 0)
        }
        override fun newArray(size: Int): Array<DesignData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DesignData> = Creator()
    }
}
