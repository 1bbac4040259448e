/*
 * Groups a video's thumbnail images, three required sizes and two optional ones, and writes them
 * one after another into a parcel. Creator reads them back in the same order and only parses an
 * optional image when its preceding flag is nonzero.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class YoutubeThumbnail(
    var default: YoutubeImage,
    var medium: YoutubeImage,
    var high: YoutubeImage,
    var standard: YoutubeImage?,
    var maxres: YoutubeImage?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        default.writeToParcel(parcel, flags)
        medium.writeToParcel(parcel, flags)
        high.writeToParcel(parcel, flags)
        // optional images are preceded by a 0/1 presence flag
        val standard = this.standard
        if (standard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            standard.writeToParcel(parcel, flags)
        }
        val maxres = this.maxres
        if (maxres == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            maxres.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<YoutubeThumbnail> {
        override fun createFromParcel(parcel: Parcel): YoutubeThumbnail {
            return YoutubeThumbnail(
                YoutubeImage.CREATOR.createFromParcel(parcel),
                YoutubeImage.CREATOR.createFromParcel(parcel),
                YoutubeImage.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else YoutubeImage.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else YoutubeImage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<YoutubeThumbnail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YoutubeThumbnail> = Creator()
    }
}
