/*
 * An optional image plus text, parcelled by hand. A presence int goes before the image so the
 * reader knows whether one follows. Image's writeToParcel and Image.CREATOR must agree on the
 * image's layout.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ChallengeMetadata(
    var image: Image? = null,
    var text: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading int marks whether an image follows
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image?.writeToParcel(dest, flags)
        }
        // Text is written last, after any image data, so the reader only reaches it once that data
        // has been read.
        dest.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<ChallengeMetadata> {
        override fun createFromParcel(parcel: Parcel): ChallengeMetadata {
            return ChallengeMetadata(parcel)
        }

        override fun newArray(size: Int): Array<ChallengeMetadata?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        image = if (parcel.readInt() != 0)
            Image.CREATOR.createFromParcel(parcel) else null,
        text = parcel.readString()!!
    )
}
