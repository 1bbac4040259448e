/*
 * Lets a search result's id travel in a Parcel; writeToParcel and CREATOR must keep kind before
 * videoId.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The id of a YouTube search result: its kind and the video's id.
 */
data class YoutubeId(
    var kind: String = "",
    var videoId: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kind)
        parcel.writeString(videoId)
    }

    companion object CREATOR : Parcelable.Creator<YoutubeId> {
        /**
         * A null string read back becomes "", so a round trip never yields null fields.
         */
        override fun createFromParcel(parcel: Parcel): YoutubeId = YoutubeId(parcel.readString() ?: "", parcel.readString() ?: "")

        override fun newArray(size: Int): Array<YoutubeId?> = arrayOfNulls(size)
    }
}
