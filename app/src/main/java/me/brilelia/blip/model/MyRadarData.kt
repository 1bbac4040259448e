/*
 * Wraps a list of ScheduleData and moves it through a Parcel as its size followed by each item,
 * which ScheduleData writes itself.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class MyRadarData(val contents: ArrayList<ScheduleData>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(contents.size)
        contents.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<MyRadarData> {
        override fun createFromParcel(parcel: Parcel): MyRadarData {
            // The size comes first so the loop knows how many items to read; an empty list writes
            // only 0 and reads back as an empty list.
            val size = parcel.readInt()
            val contents = ArrayList<ScheduleData>(size)
            repeat(size) {
                contents.add(ScheduleData.CREATOR.createFromParcel(parcel))
            }
            return MyRadarData(contents)
        }

        override fun newArray(size: Int): Array<MyRadarData?> {
            return arrayOfNulls(size)
        }
    }

}
