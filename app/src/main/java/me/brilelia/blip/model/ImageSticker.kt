package me.brilelia.blip.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * One sticker of a sticker pack: an image sticker has an image Uri and empty text, a text
 * (emoji) sticker has text and no image.
 */
data class ImageSticker(
    val packId: Int,
    val stickerId: Int,
    val image: Uri? = null,
    val text: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(packId)
        parcel.writeInt(stickerId)
        parcel.writeParcelable(image, flags)
        parcel.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<ImageSticker> {
        override fun createFromParcel(parcel: Parcel): ImageSticker = ImageSticker(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readParcelable(Uri::class.java.classLoader),
            parcel.readString() ?: ""
        )

        override fun newArray(size: Int): Array<ImageSticker?> = arrayOfNulls(size)
    }
}
