package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The link preview of a grill comment: the comment id and URL, then the page's og:title,
 * og:description and og:image once OgTagParser has read them.
 */
data class GrillOpenGraph(
    var id: Long = 0,
    var url: String = "",
    var title: String = "",
    var description: String = "",
    var imageUrl: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
    }

    companion object CREATOR : Parcelable.Creator<GrillOpenGraph> {
        override fun createFromParcel(parcel: Parcel): GrillOpenGraph = GrillOpenGraph(
            parcel.readLong(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: ""
        )

        override fun newArray(size: Int): Array<GrillOpenGraph?> = arrayOfNulls(size)
    }
}
