/*
 * Parcels a message and its optional translation, both as nullable strings in that order. It does
 * not extend ContentMediaObject, so it cannot be the item of a ContentMediaData.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

/**
 * messageTranslate's JVM field is transient, so Java serialization skips it, while writeToParcel
 * still includes it.
 */
data class ContentMediaMessage(var message : String?,
                               @Transient var messageTranslate: String? = "") :
    Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
        ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null string written here reads back as null, and the order must match the parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(messageTranslate)
    }

    companion object CREATOR : Parcelable.Creator<ContentMediaMessage> {
        override fun createFromParcel(parcel: Parcel): ContentMediaMessage {
            return ContentMediaMessage(parcel)
        }

        override fun newArray(size: Int): Array<ContentMediaMessage?> {
            return arrayOfNulls(size)
        }
    }
}
