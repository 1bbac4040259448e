/*
 * Parcels a push's display text as four nullable strings in a fixed order: title, body,
 * analyticsLabel, imageUrl.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The title and body a push shows.
 */
data class NotificationsNotification(
    var title: String? = null,
    var body: String? = null,
    var analyticsLabel: String? = null,
    var imageUrl: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(analyticsLabel)
        parcel.writeString(imageUrl)
    }

    companion object CREATOR : Parcelable.Creator<NotificationsNotification> {
        /**
         * The arguments are read by position in the order writeToParcel wrote them, so reordering
         * either side silently swaps fields; a null string reads back as null.
         */
        override fun createFromParcel(parcel: Parcel): NotificationsNotification =
            NotificationsNotification(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<NotificationsNotification?> = arrayOfNulls(size)
    }
}
