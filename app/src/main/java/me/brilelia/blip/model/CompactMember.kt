/*
 * Parcels a member's artist id, name, optional image and optional name list, and restores them by
 * reading in exactly the write order. The image is written inline through CompactImage's own
 * parcel code, not as a tagged Parcelable. Each entry of the names list is likewise written by its
 * own writeToParcel. Both nullable fields use a leading 0/1 marker.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class CompactMember(
    val artistId: Int,
    val name: String,
    val image: CompactImage?,
    val names: ArrayList<Names>?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(artistId)
        parcel.writeString(name)
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The image's fields follow its marker directly, so the reader must call
            // CompactImage's creator at this same point.
            image.writeToParcel(parcel, flags)
        }
        if (names == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count precedes the entries. For two names the stream holds 1, 2, then the two
            // entries back to back.
            parcel.writeInt(names.size)
            for (entry in names) {
                entry.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompactMember> {
        override fun createFromParcel(parcel: Parcel): CompactMember {
            val artistId = parcel.readInt()
            // The name is written from a non-null property, so the read is asserted non-null.
            val name = parcel.readString()!!
            val image = if (parcel.readInt() == 0) null else CompactImage.CREATOR.createFromParcel(parcel)
            var names: ArrayList<Names>? = null
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                names = ArrayList(count)
                for (i in 0 until count) {
                    // Each entry is rebuilt by Names' creator in the order written, consuming
                    // exactly what its writeToParcel produced.
                    names.add(Names.CREATOR.createFromParcel(parcel))
                }
            }
            return CompactMember(artistId, name, image, names)
        }

        override fun newArray(size: Int): Array<CompactMember?> {
            return arrayOfNulls(size)
        }
    }
}
