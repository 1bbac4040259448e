/*
 * Lets a thumbnail travel in a Parcel, with url, width and height written and read in that order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One thumbnail size of a YouTube search result.
 */
data class YoutubeImage(
    var url: String = "",
    var width: Int = 0,
    var height: Int = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    companion object CREATOR : Parcelable.Creator<YoutubeImage> {
        /**
         * The reads follow writeToParcel's order exactly, and reordering either side would swap
         * width and height. A null url comes back as "".
         */
        override fun createFromParcel(parcel: Parcel): YoutubeImage =
            YoutubeImage(parcel.readString() ?: "", parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<YoutubeImage?> = arrayOfNulls(size)
    }
}
