/*
 * Stores an author's name, account and optional image. writeToParcel writes these fields to a
 * Parcel in the same order that the creator reads them back.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class Author(
    var name: String?, var account: String?, var image: Image?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Author> {
            override fun createFromParcel(parcel: Parcel): Author {
                val name = parcel.readString()
                val account = parcel.readString()
                // An int flag comes before the image: 0 means it was null, and any other value
                // means an Image follows, which Image's creator then decodes from the same parcel.
                val image = if (parcel.readInt() == 0) {
                    null
                } else {
                    Image.CREATOR.createFromParcel(parcel)
                }

                return Author(name, account, image)
            }

            override fun newArray(size: Int): Array<Author?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(name)
            writeString(account)
            // The flag is written even when there is no image, so the reader always consumes
            // exactly one int here.
            if (image == null) {
                writeInt(0)
            } else {
                writeInt(1)
                image?.writeToParcel(this, flags)
            }
        }
    }
}
