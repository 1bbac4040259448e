/*
 * Parcels one language's push text as three nullable strings, lang, title and body, written and
 * read in that order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A push's title and body in one language (lang "ko", "en", "ja" …).
 */
data class NotificationsTranslations(
    var lang: String? = null,
    var title: String? = null,
    var body: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lang)
        parcel.writeString(title)
        parcel.writeString(body)
    }

    companion object CREATOR : Parcelable.Creator<NotificationsTranslations> {
        /**
         * The arguments are read by position, so swapping two writes would swap title and body on
         * reading; null strings come back as null.
         */
        override fun createFromParcel(parcel: Parcel): NotificationsTranslations =
            NotificationsTranslations(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<NotificationsTranslations?> = arrayOfNulls(size)
    }
}
