/*
 * Lets a video's view count travel in a Parcel as one nullable string.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The video's view count, as YouTube writes it (a decimal string).
 */
data class YoutubeVideoStatistics(
    var viewCount: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(viewCount)
    }

    companion object CREATOR : Parcelable.Creator<YoutubeVideoStatistics> {
        /**
         * Unlike the string reads in the other parcelables, a missing count stays null rather than
         * becoming "", so it must be checked before being parsed as a number.
         */
        override fun createFromParcel(parcel: Parcel): YoutubeVideoStatistics = YoutubeVideoStatistics(parcel.readString())

        override fun newArray(size: Int): Array<YoutubeVideoStatistics?> = arrayOfNulls(size)
    }
}
