/*
 * Carries a notification action's type string and optional params across Android parcels. The type
 * is written first, then a presence flag for params, and Creator reads them back in that same
 * order; CREATOR is the static field the platform looks up to rebuild instances.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class NotificationsAction(
        var type: String?,
        var params: NotificationsParams?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        // A 0 marks params as absent. A 1 is followed by the params' own parcel data, which
        // createFromParcel hands to the params creator.
        if (params == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            params!!.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<NotificationsAction> {
        override fun createFromParcel(source: Parcel): NotificationsAction {
            return NotificationsAction(
                    type = source.readString(),
                    params = if (source.readInt() == 0) {
                        null
                    } else {
                        NotificationsParams.CREATOR.createFromParcel(source)
                    }
            )
        }

        override fun newArray(size: Int): Array<NotificationsAction?> {
            return arrayOfNulls(size)
        }


    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<NotificationsAction> = Creator()
    }
}
