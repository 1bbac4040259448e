/*
 * Parcels the nested payload of a notification: two ints, then an optional action, translation
 * list, inner notification and transfer id, each behind a 0/1 presence flag. writeToParcel and
 * Creator.createFromParcel walk the same sequence and delegate nested objects to their own CREATOR
 * fields, so any added field must be inserted at the same position in both.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class NotificationsJson(
        var type: Int,
        var unitId: Int,
        var action: NotificationsAction?,
        var translations: ArrayList<NotificationsTranslations>?,
        var notification: NotificationsNotification?,
        var transferId: Long?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeInt(unitId)
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            action!!.writeToParcel(dest, flags)
        }
        if (translations == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The list is written as flag, count, then each element in order; two translations
            // give 1, 2, element, element.
            dest.writeInt(translations!!.size)
            translations!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (notification == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            notification!!.writeToParcel(dest, flags)
        }
        if (transferId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // transferId needs the flag because writeLong cannot carry null.
            dest.writeLong(transferId!!)
        }
    }

    class Creator : Parcelable.Creator<NotificationsJson> {
        override fun createFromParcel(source: Parcel): NotificationsJson {
            val type = source.readInt()
            val unitId = source.readInt()
            var action: NotificationsAction? = null
            // Any nonzero flag counts as present, matching the 1 written for non-null values.
            if (source.readInt() != 0) {
                action = NotificationsAction.CREATOR.createFromParcel(source)
            }
            var translations: ArrayList<NotificationsTranslations>? = null
            if (source.readInt() != 0) {
                val size = source.readInt()
                // The size read from the parcel sizes the list up front and bounds the loop; a
                // size of 0 yields an empty list rather than null.
                translations = ArrayList(size)
                for (i in 0 until size) {
                    translations.add(NotificationsTranslations.CREATOR.createFromParcel(source))
                }
            }
            var notification: NotificationsNotification? = null
            if (source.readInt() != 0) {
                notification = NotificationsNotification.CREATOR.createFromParcel(source)
            }
            var transferId: Long? = null
            if (source.readInt() != 0) {
                transferId = source.readLong()
            }
            // Values are passed positionally, so their order must match the constructor's
            // parameter order.
            return NotificationsJson(
                    type,
                    unitId,
                    action,
                    translations,
                    notification,
                    transferId
            )
        }

        override fun newArray(size: Int): Array<NotificationsJson?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<NotificationsJson> = Creator()
    }
}
