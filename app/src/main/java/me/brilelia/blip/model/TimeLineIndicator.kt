/*
 * Parcelable check-state marker: each instance gets a random id in 0 until Long.MAX_VALUE unless
 * one is given, and only id then isCheck cross a Parcel.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.random.Random

data class TimeLineIndicator(
    val id: Long = Random.nextLong(Long.MAX_VALUE),
    var isCheck: Boolean = false
) : Parcelable{
    /**
     * Outside the constructor, so equals, hashCode, copy and parceling ignore it; restored
     * instances start false.
     */
    var defaultCheckedState: Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        // Nonzero reads back as true.
        out.writeInt(if (isCheck) 1 else 0)
    }
    class Creator : Parcelable.Creator<TimeLineIndicator>{
        override fun createFromParcel(parcel: Parcel): TimeLineIndicator {
            return TimeLineIndicator(
                parcel.readLong(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<out TimeLineIndicator?> {
            return Array(size){ null }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeLineIndicator> = Creator()
    }
}
