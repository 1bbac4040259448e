/*
 * Parcels an Image together with an optional aspect ratio, writing the image inline through its
 * own writeToParcel and reading it back with Image.CREATOR.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ContentMediaImage(var image: Image, var ratio : Float?) : ContentMediaObject(), Parcelable {
    /**
     * Kotlin evaluates arguments left to right, so the image is read before the ratio flag,
     * matching the write order.
     */
    constructor(parcel: Parcel) : this(
        Image.CREATOR.createFromParcel(parcel),
        if(parcel.readInt() == 0) null else parcel.readFloat()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        image.writeToParcel(parcel, flags)
        // A presence flag encodes the nullable ratio, e.g. 1.5f writes 1 then 1.5, while null
        // writes only 0.
        if(ratio == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(ratio!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<ContentMediaImage> {
        override fun createFromParcel(parcel: Parcel): ContentMediaImage {
            return ContentMediaImage(parcel)
        }

        override fun newArray(size: Int): Array<ContentMediaImage?> {
            return arrayOfNulls(size)
        }
    }


}
