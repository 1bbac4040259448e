/*
 * Parcels the stored image form field by field, and the creator reads in the write order; each
 * nullable field keeps its null through a marker.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The stored form of an Image in an original (pre-edit) profile or grill comment.
 */
data class ImageOriginal(
    var path: String? = null,
    var fileId: String? = null,
    var size: ArrayList<Int>? = null,
    var isAnimatable: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(fileId)
        // A count of -1 marks a null size list, so null and an empty list read back differently;
        // for example [640, 480] is written as 2, 640, 480.
        parcel.writeInt(size?.size ?: -1)
        size?.forEach { parcel.writeInt(it) }
        // writeValue keeps a null isAnimatable distinct from false.
        parcel.writeValue(isAnimatable)
    }

    companion object CREATOR : Parcelable.Creator<ImageOriginal> {
        override fun createFromParcel(parcel: Parcel): ImageOriginal {
            val path = parcel.readString()
            val fileId = parcel.readString()
            val count = parcel.readInt()
            val size = if (count < 0) null else ArrayList<Int>(count).apply { repeat(count) { add(parcel.readInt()) } }
            return ImageOriginal(path, fileId, size, parcel.readValue(Boolean::class.java.classLoader) as Boolean?)
        }

        override fun newArray(size: Int): Array<ImageOriginal?> = arrayOfNulls(size)
    }
}
