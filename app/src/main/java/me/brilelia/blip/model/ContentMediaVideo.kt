/*
 * Describes one video item (an image, an optional title, subtitle and path, and a duration) and
 * converts it to and from a Parcel. writeToParcel writes the image, then the three strings, then
 * the duration. Creator.createFromParcel reads them back in exactly that order, so the two must
 * change together.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ContentMediaVideo (
        var image: Image,
        var title: String?,
        var subtitle: String?,
        var path: String?,
        var duration: Int
) : ContentMediaObject(), Parcelable {

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where Android looks for the
         * Parcelable factory.
         */
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ContentMediaVideo> = Creator()

    }

    class Creator: Parcelable.Creator<ContentMediaVideo> {

        override fun createFromParcel(parcel: Parcel): ContentMediaVideo {
            return ContentMediaVideo(
                    image = Image.CREATOR.createFromParcel(parcel),
                    title = parcel.readString(),
                    subtitle = parcel.readString(),
                    path = parcel.readString(),
                    duration = parcel.readInt())
        }

        override fun newArray(size: Int): Array<ContentMediaVideo?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        image.writeToParcel(parcel, flags)

        with (parcel) {
            writeString(title)
            writeString(subtitle)
            writeString(path)
            writeInt(duration)
        }

    }
}
