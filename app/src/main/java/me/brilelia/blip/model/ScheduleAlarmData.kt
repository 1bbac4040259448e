/*
 * Carries an alarm's request code, schedule data and time in milliseconds, and makes them
 * Parcelable so they can pass through an Android Parcel. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order, with the nested schedule data
 * written and read in place between the int and the long.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ScheduleAlarmData (
        //リクエストコード
        var requestCode: Int,
        //スケジュールデータ
        var scheduleData: ScheduleData,
        //時間ミリ秒
        var timeInMillis: Long

) : Parcelable {

    //parcelable作成用
    override fun describeContents(): Int = 0

    /**
     * Writes int, then the nested schedule data straight into the same parcel, then long;
     * reordering or adding a field here without the same change in createFromParcel breaks
     * decoding.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(requestCode)
            scheduleData.writeToParcel(out, flags)
            writeLong(timeInMillis)
        }
    }

    companion object {

        //parcelable 作成用
        @JvmField val CREATOR: Parcelable.Creator<ScheduleAlarmData>
                = Creator()
    }

    class Creator : Parcelable.Creator<ScheduleAlarmData> {

        /**
         * Reads in write order; ScheduleData.CREATOR consumes its own fields from the shared
         * parcel position before the long is read.
         */
        override fun createFromParcel(parcel: Parcel): ScheduleAlarmData{
            return ScheduleAlarmData(
                    parcel.readInt(),
                    ScheduleData.CREATOR.createFromParcel(parcel),
                    parcel.readLong())
        }

        override fun newArray(size: Int): Array<ScheduleAlarmData?> {
            return arrayOfNulls(size)
        }

    }
}
