/*
 * Moves an A-or-B topic result message and its TopicAOrBResult through a Parcel. The message
 * string goes first and the result writes its own data right after it, so reading must follow that
 * same order.
 */
package me.brilelia.blip.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

data class TopicAOrBResultData(
    var message: String,
    var result: TopicAOrBResult
): Parcelable {
    @SuppressLint("MissingSuperCall")
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        result.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopicAOrBResultData> {
        override fun createFromParcel(parcel: Parcel): TopicAOrBResultData {
            return TopicAOrBResultData(
                parcel.readString()!!,
                TopicAOrBResult.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TopicAOrBResultData?> {
            return arrayOfNulls(size)
        }
    }
}
