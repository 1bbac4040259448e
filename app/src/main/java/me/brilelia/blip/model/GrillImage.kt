/*
 * Identifies an image by file id, an int list and a media type, and parcels them field by field in
 * a fixed order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class GrillImage(
    var fileId: String,
    var size: ArrayList<Int> = arrayListOf(),
    var mediaType: String?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        arrayListOf<Int>().apply { repeat(parcel.readInt()) {add(parcel.readInt())} },
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileId)
        parcel.writeInt(size.size)
        size.forEach { parcel.writeInt(it) }
        parcel.writeString(mediaType)
    }


    companion object CREATOR : Parcelable.Creator<GrillImage> {
        override fun createFromParcel(parcel: Parcel): GrillImage {
            return GrillImage(parcel)
        }

        override fun newArray(size: Int): Array<GrillImage?> {
            return arrayOfNulls(size)
        }
    }
}
