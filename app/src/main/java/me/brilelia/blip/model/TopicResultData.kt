/*
 * Pairs a message string with a TopicsData and moves both through an Android Parcel.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class TopicResultData(
    var message:String,
    var topic:TopicsData) : Parcelable {
    /**
     * Reads in the order writeToParcel writes: the message first, then the topic's fields inline.
     * A null message makes the !! throw.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, TopicsData.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        topic.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopicResultData> {
        override fun createFromParcel(parcel: Parcel): TopicResultData {
            return TopicResultData(parcel)
        }

        override fun newArray(size: Int): Array<TopicResultData?> {
            return arrayOfNulls(size)
        }
    }
}
