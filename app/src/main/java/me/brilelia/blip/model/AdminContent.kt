/*
 * Parcelable holder for an optional image, link, video flag, title, duration and subtitle,
 * extending ArchiveObject. writeToParcel writes each nullable non-string field as a presence int
 * followed by its value: 0 means absent and 1 means present. Strings are written directly, since
 * Parcel handles null strings itself. createFromParcel reads the fields back in exactly the same
 * order, so any field added or reordered must be changed in both places together.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class AdminContent(
    var image: Image?,
    var link: String?,
    var isVideo: Boolean?,
    var title: String?,
    var duration: Int?,
    var subtitle: String?
) : ArchiveObject(), Parcelable {
    companion object CREATOR : Parcelable.Creator<AdminContent> {
        /**
         * Reads fields in the order writeToParcel wrote them. For isVideo, marker 1 then value 0
         * gives false, marker 1 then 1 gives true, and marker 0 gives null without reading a
         * value.
         */
        override fun createFromParcel(parcel: Parcel) = AdminContent(
            if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<AdminContent?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image?.writeToParcel(parcel, flags)
        }
        parcel.writeString(link)
        if (isVideo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isVideo!!) 1 else 0)
        }
        parcel.writeString(title)
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(duration!!)
        }
        parcel.writeString(subtitle)
    }
}
