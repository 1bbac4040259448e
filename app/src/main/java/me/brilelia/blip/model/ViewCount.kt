package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A music video's views now, the milestone (goal) it is heading for and the one it passed last.
 */
data class ViewCount(
    var current: Long = 0,
    var goal: Long = 0,
    var previousGoal: Long = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(current)
        parcel.writeLong(goal)
        parcel.writeLong(previousGoal)
    }

    companion object CREATOR : Parcelable.Creator<ViewCount> {
        override fun createFromParcel(parcel: Parcel): ViewCount = ViewCount(parcel.readLong(), parcel.readLong(), parcel.readLong())

        override fun newArray(size: Int): Array<ViewCount?> = arrayOfNulls(size)
    }
}
