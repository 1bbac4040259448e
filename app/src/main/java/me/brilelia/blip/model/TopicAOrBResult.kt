/*
 * Holds respondent counts, the caller's selection and a nullable closed flag, and round-trips them
 * through a Parcel. The counts and string are written directly; only isClosed uses a presence
 * flag, which the Creator reads back in the same order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class TopicAOrBResult(
    var totalRespondents: Int,
    var respondentsA: Int,
    var respondentsB: Int,
    var mySelection: String?,
    var isClosed: Boolean?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(totalRespondents)
        out.writeInt(respondentsA)
        out.writeInt(respondentsB)
        out.writeString(mySelection)
        // The block runs before the outer writeInt, so a non-null value emits 1 and then its 0 or
        // 1 encoding, e.g. true gives 1, 1, while null gives just 0.
        out.writeInt(if (isClosed == null) 0 else {
            out.writeInt(1)
            if (isClosed!!) 1 else 0
        })
    }

    class Creator: Parcelable.Creator<TopicAOrBResult> {
        override fun createFromParcel(parcel: Parcel): TopicAOrBResult {
            val totalRespondents = parcel.readInt()
            val respondentsA = parcel.readInt()
            val respondentsB = parcel.readInt()
            val mySelection = parcel.readString()
            val isClosed = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            return TopicAOrBResult(totalRespondents, respondentsA, respondentsB, mySelection, isClosed)
        }

        override fun newArray(size: Int): Array<TopicAOrBResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicAOrBResult> = Creator()
    }
}
