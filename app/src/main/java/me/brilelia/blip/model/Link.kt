/*
 * Describes a link by name, path, integer type, optional Image and optional multi flag, and
 * parcels it. Each nullable object field is preceded by an int marker, 0 for null and 1 for
 * present, and createFromParcel checks that marker before reading any value.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class Link(
    var name: String?,
    var path: String?,
    var type: Int,
    var image: Image?,
    var isMulti: Boolean?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(path)
        parcel.writeInt(type)
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Image fields are written inline into this parcel. Image.CREATOR must therefore
            // consume exactly what this wrote.
            image!!.writeToParcel(parcel, flags)
        }
        if (isMulti == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, isMulti = false writes 1 then 0, while null writes only 0.
            parcel.writeInt(if (isMulti!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Link> {
        override fun createFromParcel(parcel: Parcel): Link {
            // Kotlin evaluates arguments left to right, so the reads happen in the same order as
            // the writes.
            return Link(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Link?> {
            return arrayOfNulls(size)
        }
    }
}
