/*
 * Holds a poll topic's title and its option texts as a Parcelable. The title is written before the
 * option list, and the Parcel constructor reads them back in that same order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class TopicPollTemporary(
    var title: String,
    var optionList: ArrayList<String>,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // writeStringList stores the count and then each string, which createStringArrayList reads
        // back as a new ArrayList, so an empty list comes back empty.
        parcel.writeStringList(optionList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopicPollTemporary> {
        override fun createFromParcel(parcel: Parcel): TopicPollTemporary {
            return TopicPollTemporary(parcel)
        }

        override fun newArray(size: Int): Array<TopicPollTemporary?> {
            return arrayOfNulls(size)
        }
    }
}
