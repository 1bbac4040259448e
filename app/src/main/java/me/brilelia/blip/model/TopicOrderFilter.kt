/*
 * Holds an ordering key plus two int settings for listing topics, and moves them through a Parcel
 * as one string followed by two ints.
 */
package me.brilelia.blip.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

data class TopicOrderFilter(
    var orderBy: String,
    var inProgress: Int,
    var involved: Int
):Parcelable{
    @SuppressLint("MissingSuperCall")
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderBy)
        parcel.writeInt(inProgress)
        parcel.writeInt(involved)
    }

    override fun describeContents(): Int {
        // Returns 0 because the parcel carries only a string and ints, with no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopicOrderFilter> {
        override fun createFromParcel(parcel: Parcel): TopicOrderFilter {
            // The !! matches the non-null orderBy written first, and the two readInt calls return
            // inProgress then involved in the order they were written.
            return TopicOrderFilter(parcel.readString()!!, parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<TopicOrderFilter?> {
            return arrayOfNulls(size)
        }
    }
}
