/*
 * Carries one file id through a Parcel, so writeToParcel and createFromParcel must keep the same
 * single-string layout.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ScheduleImage(var fileId: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScheduleImage> {
            override fun createFromParcel(parcel: Parcel): ScheduleImage {
                // The !! throws a NullPointerException if the parcel holds a null string where the
                // id should be.
                return ScheduleImage(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ScheduleImage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
