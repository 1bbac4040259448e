/*
 * Parcelable wrapper around a single Int requestCode, written and read back as one int.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class AlarmServiceEventScheduleData(
    var requestCode: Int
) : Parcelable {
    /**
     * No special content such as file descriptors is carried, so the flags are zero.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(requestCode)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<AlarmServiceEventScheduleData> {
        override fun createFromParcel(parcel: Parcel): AlarmServiceEventScheduleData {
            return AlarmServiceEventScheduleData(parcel.readInt())
        }

        override fun newArray(size: Int): Array<AlarmServiceEventScheduleData?> {
            return arrayOfNulls(size)
        }
    }
}
