/*
 * Pairs a request code and a time in milliseconds with a FanLogData object, and writes them to a
 * Parcel in the order int, parcelable, long.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class FanLogAlarmData(var requestCode: Int, var fanLogData: FanLogData, var timeInMillis: Long): Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FanLogAlarmData> = object : Parcelable.Creator<FanLogAlarmData> {
            override fun createFromParcel(source: Parcel): FanLogAlarmData {
                return FanLogAlarmData(
                        source.readInt(),
                        source.readParcelable<FanLogData>(FanLogAlarmData::class.java.classLoader)!!,
                        source.readLong())
            }

            override fun newArray(size: Int): Array<FanLogAlarmData?> {
                return Array(size) {
                    null
                }
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.let {
            it.writeInt(requestCode)
            // writeParcelable stores the object's class name before its contents, which is what
            // lets readParcelable rebuild it.
            it.writeParcelable(fanLogData, flags)
            it.writeLong(timeInMillis)
        }
    }
}
