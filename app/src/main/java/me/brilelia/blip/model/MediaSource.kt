/*
 * Pairs a source id with its title and parcels them as an Int then a String. Media embeds it by
 * calling writeToParcel and CREATOR directly after a presence flag.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class MediaSource(var sourceId : Int, var title: String): Parcelable {

    companion object CREATOR : Parcelable.Creator<MediaSource> {
        override fun createFromParcel(parcel: Parcel): MediaSource {
            return MediaSource(parcel)
        }

        override fun newArray(size: Int): Array<MediaSource?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A title read back as null makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sourceId)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }
}
