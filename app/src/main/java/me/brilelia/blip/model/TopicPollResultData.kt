/*
 * Pairs a message with a poll result and parcels both, writing the message string and then the
 * result's fields inline.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class TopicPollResultData(var message: String, var result: TopicPollResult) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // The result is written with no presence flag, so it must be non-null and is read back by
        // TopicPollResult.CREATOR right after the message.
        result.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopicPollResultData> {
        override fun createFromParcel(parcel: Parcel): TopicPollResultData {
            return TopicPollResultData(
                parcel.readString()!!,
                TopicPollResult.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TopicPollResultData?> {
            return arrayOfNulls(size)
        }
    }
}
