/*
 * Parcelable wrapper around one NotificationsJson that hands all parcel reading and writing to the
 * wrapped object.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class NotificationMessage (
    val json : NotificationsJson
        ) : Parcelable {
    /**
     * Reads the wrapped object straight from the same parcel with no header of its own, matching
     * writeToParcel, which writes only the NotificationsJson fields.
     */
    constructor(parcel: Parcel) : this(NotificationsJson.CREATOR.createFromParcel(parcel)) {
    }

    override fun describeContents(): Int {
        return 0; 
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        json.writeToParcel(parcel,flags)
    }

    companion object CREATOR : Parcelable.Creator<NotificationMessage> {
        override fun createFromParcel(parcel: Parcel): NotificationMessage {
            return NotificationMessage(parcel)
        }

        override fun newArray(size: Int): Array<NotificationMessage?> {
            return arrayOfNulls(size)
        }
    }
}
