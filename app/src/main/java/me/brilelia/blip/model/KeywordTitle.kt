/*
 * Pairs an optional time string with an optional Date and parcels them as a string followed by a
 * Serializable, which CREATOR reads back in that order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class KeywordTitle(
    var keywordsTime: String?,
    var keywordsDate: Date?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(keywordsTime)
        // The Date goes through Java serialization. This also accepts null.
        parcel.writeSerializable(keywordsDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KeywordTitle> {
        override fun createFromParcel(parcel: Parcel): KeywordTitle {
            // The Date? cast lets a null date written at parcel time come back as null.
            return KeywordTitle(
                parcel.readString(),
                parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<KeywordTitle?> {
            return arrayOfNulls(size)
        }
    }
}
