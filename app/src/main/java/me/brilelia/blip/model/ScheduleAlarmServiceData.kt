/*
 * Holds what an alarm service needs for one schedule, namely request code, schedule ID, title,
 * unit ID and user ID, and flattens it into a Parcel. writeToParcel writes int, long, string, int,
 * string, and Creator reads back in that same sequence, so the two must change together.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ScheduleAlarmServiceData(
        //リクエストID
        var requestCode: Int,
        //スケジュールID
        var scheduleId: Long,
        //スケジュールタイトル
        var title: String,
        //アーティストID
        var unitId: Int,
        //ユーザID
        var userId: String

) : Parcelable {

    //parcelable作成用
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(requestCode)
            writeLong(scheduleId)
            writeString(title)
            writeInt(unitId)
            writeString(userId)
        }
    }

    companion object {

        //parcelable 作成用
        @JvmField val CREATOR: Parcelable.Creator<ScheduleAlarmServiceData>
                = Creator()
    }

    class Creator : Parcelable.Creator<ScheduleAlarmServiceData> {

        /**
         * The !! turns a null string read from the parcel into a NullPointerException, since title
         * and userId are non-null properties.
         */
        override fun createFromParcel(parcel: Parcel): ScheduleAlarmServiceData{
            return ScheduleAlarmServiceData(
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!
            )
        }

        /**
         * Supplies a null-filled array of the requested size, as Parcelable.Creator requires for
         * unmarshalling arrays.
         */
        override fun newArray(size: Int): Array<ScheduleAlarmServiceData?> {
            return arrayOfNulls(size)
        }

    }
}
