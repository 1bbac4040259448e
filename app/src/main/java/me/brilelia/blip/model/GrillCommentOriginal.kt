/*
 * Holds one comment with an optional author and image list and passes it between Android
 * components as a Parcelable. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them. Each nullable nested object is preceded by an int flag: 0 means null,
 * otherwise that object's own parcel data follows.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class GrillCommentOriginal(
    var id: Long,
    var author: ProfileOriginal?,
    var message: String?,
    var images: ArrayList<GrillImage>?,
    var regTime: String): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        if (parcel.readInt() == 0) null else ProfileOriginal.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else arrayListOf<GrillImage>().apply {
            repeat(parcel.readInt()) { add(GrillImage.CREATOR.createFromParcel(parcel)) }
        },
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        if (author == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            author?.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
        if (images == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(images!!.size)
            images?.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(regTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GrillCommentOriginal> {
        override fun createFromParcel(parcel: Parcel): GrillCommentOriginal {
            return GrillCommentOriginal(parcel)
        }

        override fun newArray(size: Int): Array<GrillCommentOriginal?> {
            return arrayOfNulls(size)
        }
    }
}
