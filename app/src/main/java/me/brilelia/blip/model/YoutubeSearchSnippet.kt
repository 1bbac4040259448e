/*
 * Holds the descriptive part of a search result, including an optional parsed publish date and a
 * nested thumbnail set, and converts it to and from a Parcel. Fields are written and read in
 * declaration order, with the thumbnail block placed between the description and the channel
 * title, so a reordering on one side must be mirrored on the other.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class YoutubeSearchSnippet (
    var publishedAt: String,
    var publishedAtDate: Date?,
    var channelId: String,
    var title: String,
    var description: String,
    var thumbnails: YoutubeThumbnail,
    var channelTitle: String,
    var liveBroadcastContent: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(publishedAt)
        // writeSerializable accepts null, which lets an absent date survive the round trip because
        // readSerializable then returns null for the nullable cast.
        parcel.writeSerializable(publishedAtDate)
        parcel.writeString(channelId)
        parcel.writeString(title)
        parcel.writeString(description)
        thumbnails.writeToParcel(parcel, flags)
        parcel.writeString(channelTitle)
        parcel.writeString(liveBroadcastContent)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<YoutubeSearchSnippet> {
        override fun createFromParcel(parcel: Parcel): YoutubeSearchSnippet {
            return YoutubeSearchSnippet(
                parcel.readString()!!,
                parcel.readSerializable() as Date?,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                YoutubeThumbnail.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<YoutubeSearchSnippet?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YoutubeSearchSnippet> = Creator()
    }
}
