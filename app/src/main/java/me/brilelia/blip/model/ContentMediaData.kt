/*
 * Pairs a media type string and an image position with one polymorphic media item, so any
 * ContentMediaObject subclass can travel through a Parcel.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ContentMediaData(var type: String, var item: ContentMediaObject, var imagePosition: Int) :
    Parcelable {
    /**
     * Throws NullPointerException if the type string or the item was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(ContentMediaData::class.java.classLoader)!!,
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // writeParcelable also records the item's class name, so reading it back finds that
        // subclass's CREATOR through this class's loader and restores the concrete type.
        parcel.writeParcelable(item, flags)
        parcel.writeInt(imagePosition)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentMediaData> {
        override fun createFromParcel(parcel: Parcel): ContentMediaData {
            return ContentMediaData(parcel)
        }

        override fun newArray(size: Int): Array<ContentMediaData?> {
            return arrayOfNulls(size)
        }
    }
}
