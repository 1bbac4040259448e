/*
 * Carries a challenge image's file identifier across Android parcels. The identifier is the only
 * field written or read, so the two sides stay aligned.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class CompactChallengeImage(
    var fileId: String? = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The identifier may be null, and writeString records that so the reader gets the same
        // null or text back.
        parcel.writeString(fileId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompactChallengeImage> {
        override fun createFromParcel(parcel: Parcel): CompactChallengeImage {
            // Reads the single string written above, so a null identifier comes back as null.
            return CompactChallengeImage(parcel.readString())
        }

        override fun newArray(size: Int): Array<CompactChallengeImage?> {
            return arrayOfNulls(size)
        }
    }
}
