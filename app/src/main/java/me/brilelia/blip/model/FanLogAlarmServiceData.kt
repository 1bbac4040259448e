/*
 * Pairs an integer request code with a FanLogData so both travel through Android's Parcel as one
 * Parcelable. writeToParcel and Creator.createFromParcel must handle the fields in the same order,
 * the int first and then the nested parcelable.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class FanLogAlarmServiceData(
        var requestCode: Int,
        var data: FanLogData
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(requestCode)
        out.writeParcelable(data, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FanLogAlarmServiceData> = Creator()
    }

    class Creator : Parcelable.Creator<FanLogAlarmServiceData> {
        override fun createFromParcel(parcel: Parcel): FanLogAlarmServiceData {
            return FanLogAlarmServiceData(
                    requestCode = parcel.readInt(),
                    data = parcel.readParcelable<FanLogData>(FanLogAlarmServiceData::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<FanLogAlarmServiceData?> = arrayOfNulls(size)
    }
}
