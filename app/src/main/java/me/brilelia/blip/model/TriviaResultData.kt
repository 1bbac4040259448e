/*
 * Pairs a message with a TriviaData and makes the pair Parcelable by writing the message first and
 * then the trivia's own fields.
 */
package me.brilelia.blip.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class TriviaResultData(
        var message: String,
        var trivia: TriviaData
) : Parcelable {

    /**
     * Reads back in the order writeToParcel wrote: the message string, then the TriviaData built
     * by its creator at that position.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcelableCreator<TriviaData>().createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // The trivia fields are appended inline with no marker, so only the reading order keeps
        // them apart.
        trivia.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TriviaResultData> {
        override fun createFromParcel(parcel: Parcel): TriviaResultData {
            return TriviaResultData(parcel)
        }

        override fun newArray(size: Int): Array<TriviaResultData?> {
            return arrayOfNulls(size)
        }
    }
}
