/*
 * Lets a video's title, channel and description travel in a Parcel as three strings.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The video's own title, channel and description (videos.list).
 */
data class YoutubeVideoSnippet(
    var title: String = "",
    var channelTitle: String = "",
    var description: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(channelTitle)
        parcel.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<YoutubeVideoSnippet> {
        /**
         * The strings are read in writeToParcel's order: title, channelTitle, then description. A
         * null read becomes "", so no field is null after a round trip.
         */
        override fun createFromParcel(parcel: Parcel): YoutubeVideoSnippet =
            YoutubeVideoSnippet(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "")

        override fun newArray(size: Int): Array<YoutubeVideoSnippet?> = arrayOfNulls(size)
    }
}
