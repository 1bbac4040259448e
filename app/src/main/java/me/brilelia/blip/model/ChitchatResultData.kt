/*
 * Wraps a message string and one chitchat post for passing through a Parcel.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ChitchatResultData(
    var message: String,
    var chitchat: ChitchatData
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // The post's fields come right after the message in the same parcel, so the reader below
        // must read the message first.
        chitchat.writeToParcel(parcel, flags)

    }

    companion object CREATOR : Parcelable.Creator<ChitchatResultData> {
        override fun createFromParcel(parcel: Parcel): ChitchatResultData {
            // A null message in the parcel makes readString()!! throw.
            return ChitchatResultData(
                parcel.readString()!!,
                ChitchatData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ChitchatResultData?> {
            return arrayOfNulls(size)
        }
    }
}
