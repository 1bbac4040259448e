/*
 * Carries a quiz entry's id, title and check flag through a Parcel. The Parcel constructor, which
 * CREATOR calls, reads an int, a string and an int in the order writeToParcel writes them.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ScheduleQuizData(var id: Int,
                            var title: String,
                            var isCheck: Boolean) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        // The Boolean travels as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isCheck) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScheduleQuizData> {
            override fun createFromParcel(parcel: Parcel): ScheduleQuizData {
                return ScheduleQuizData(parcel)
            }

            override fun newArray(size: Int): Array<ScheduleQuizData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
