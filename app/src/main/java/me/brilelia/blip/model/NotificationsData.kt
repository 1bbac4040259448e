/*
 * Packs a notification record into an Android parcel and rebuilds it field by field, in one fixed
 * order that writeToParcel and Creator must share, since a parcel stores no field names. Nullable
 * values that are not strings are preceded by a 0/1 presence flag, and booleans are stored as
 * ints. The nested data and icon objects delegate to their own creators.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class NotificationsData(
        var id: Long = 0,
        var type: Int,
        var unitId: Int?,
        var title: String? = "",
        var body: String? = "",
        var data: NotificationsJson?,
        var isRead: Boolean = true,
        var icon: Image? = null,
        var regTime: String? = "",
        var regDate: Date? = null,
        @Transient
        var titleTranslate: String? = "",
        @Transient
        var bodyTranslate: String? = "",
        var isTranslate: Boolean = false,
        var isTranslateSuccess: Boolean = false,
        var section: String = "",
        var isSchedule: Boolean = false
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(type)
        // Example: unitId 5 writes 1 then 5, while null writes only 0, and the reader then skips
        // the second readInt.
        if (unitId != null) {
            dest.writeInt(1)
            dest.writeInt(unitId!!)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(title)
        dest.writeString(body)
        if (data != null) {
            dest.writeInt(1)
            data!!.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(if (isRead) 1 else 0)
        if (icon != null) {
            dest.writeInt(1)
            icon!!.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(regTime)
        // regDate goes through Java serialization, so a null date round-trips as null and the
        // reader casts the result back to Date?.
        dest.writeSerializable(regDate)
        dest.writeString(titleTranslate)
        dest.writeString(bodyTranslate)
        dest.writeInt(if (isTranslate) 1 else 0)
        dest.writeInt(if (isTranslateSuccess) 1 else 0)
        dest.writeString(section)
        dest.writeInt(if (isSchedule) 1 else 0)
    }

    class Creator : Parcelable.Creator<NotificationsData> {
        override fun createFromParcel(source: Parcel): NotificationsData {
            // Reads must follow the write order exactly, with one flag before each nullable
            // non-string value. section uses !! because it is written from a non-null String, so a
            // round trip never yields null there.
            return NotificationsData(
                    id = source.readLong(),
                    type = source.readInt(),
                    unitId = if (source.readInt() == 0) null else source.readInt(),
                    title = source.readString(),
                    body = source.readString(),
                    data = if (source.readInt() == 0) {
                        null
                    } else { NotificationsJson.CREATOR.createFromParcel(source) },
                    isRead = source.readInt() != 0,
                    icon = if (source.readInt() != 0) {
                        Image.CREATOR.createFromParcel(source)
                    } else { null },
                    regTime = source.readString(),
                    regDate = source.readSerializable() as Date?,
                    titleTranslate = source.readString(),
                    bodyTranslate = source.readString(),
                    isTranslate = source.readInt() != 0,
                    isTranslateSuccess = source.readInt() != 0,
                    section = source.readString()!!,
                    isSchedule = source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<NotificationsData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<NotificationsData> = Creator()
    }
}
