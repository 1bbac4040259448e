/*
 * Carries one search result, made of two strings and five nested model objects, so Android can
 * pass it between components as a Parcelable. writeToParcel writes the strings and then has each
 * nested object write itself, and Creator rebuilds the item by calling each nested type's CREATOR
 * in that same sequence, so the two lists must stay aligned field for field.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class YoutubeSearchItem(
    var kind: String,
    var etag: String,
    var id: YoutubeId,
    var snippet: YoutubeSearchSnippet,
    var videoSnippet: YoutubeVideoSnippet,
    var contentDetails: YoutubeVideoContentDetails,
    var statistics: YoutubeVideoStatistics
    ) : Parcelable {

    /**
     * Nested objects go in inline with no length or presence marker, so each nested reader must
     * consume exactly what its writer produced.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kind)
        parcel.writeString(etag)
        id.writeToParcel(parcel, flags)
        snippet.writeToParcel(parcel, flags)
        videoSnippet.writeToParcel(parcel, flags)
        contentDetails.writeToParcel(parcel, flags)
        statistics.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<YoutubeSearchItem> {
        override fun createFromParcel(parcel: Parcel): YoutubeSearchItem {
            // The !! makes unparceling throw if a string slot was written as null.
            return YoutubeSearchItem(
                parcel.readString()!!,
                parcel.readString()!!,
                YoutubeId.CREATOR.createFromParcel(parcel),
                YoutubeSearchSnippet.CREATOR.createFromParcel(parcel),
                YoutubeVideoSnippet.CREATOR.createFromParcel(parcel),
                YoutubeVideoContentDetails.CREATOR.createFromParcel(parcel),
                YoutubeVideoStatistics.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<YoutubeSearchItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YoutubeSearchItem> = Creator()
    }
}
