/*
 * Carries one collection media item and flattens it into a Parcel field by field. Nullable source
 * and duration are each preceded by an int flag, 0 for absent and 1 for present. The reading
 * constructor must consume fields in exactly the order writeToParcel writes them.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class CollectionMedia(
    var mediaType: String,
    var source: MediaSource?,
    var duration: Int?,
    var path: String?,
    var description: String?,
    var image: Image
) : Parcelable {
    /**
     * A flag of 0 skips the nested value, so any mismatch with the write order shifts every later
     * field. A null mediaType string makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if(parcel.readInt() == 0) null else MediaSource.CREATOR.createFromParcel(parcel),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        Image.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mediaType)
        if(source == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            source!!.writeToParcel(parcel, flags)
        }

        if(duration == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(duration!!)
        }

        parcel.writeString(path)
        parcel.writeString(description)
        image.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CollectionMedia> {
        override fun createFromParcel(parcel: Parcel): CollectionMedia {
            return CollectionMedia(parcel)
        }

        override fun newArray(size: Int): Array<CollectionMedia?> {
            return arrayOfNulls(size)
        }
    }
}
