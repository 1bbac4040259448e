/*
 * Poll summary whose fields are all nullable, flattened into a Parcel with a presence flag before
 * each field. A flag of 0 means null with nothing after it, and a flag of 1 means the value
 * follows. Lists write their size before their elements. writeToParcel and CREATOR must walk the
 * same sequence.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class TopicPollResult(
    var totalRespondents: Int?,
    val respondents: ArrayList<Int>?,
    var mySelection: ArrayList<Int>?,
    var isClosed: Boolean?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (totalRespondents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalRespondents!!)
        }
        // Example: respondents [3, 5] is written as 1, 2, 3, 5, while a null list is written as
        // the single int 0.
        if (respondents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(respondents.size)
            for (i in respondents) {
                parcel.writeInt(i)
            }
        }
        if (mySelection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mySelection!!.size)
            for (i in mySelection!!) {
                parcel.writeInt(i)
            }
        }
        if (isClosed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // When present, isClosed takes two ints: the flag 1, then 1 for true or 0 for false.
            parcel.writeInt(if (isClosed!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopicPollResult> {
        override fun createFromParcel(parcel: Parcel): TopicPollResult {
            // Arguments are evaluated left to right, so each flag read takes the next int in the
            // order writeToParcel wrote it. The size read first also sets the list's initial
            // capacity.
            return TopicPollResult(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Int>(size).apply {
                        for (i in 0 until size) {
                            add(parcel.readInt())
                        }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Int>(size).apply {
                        for (i in 0 until size) {
                            add(parcel.readInt())
                        }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TopicPollResult?> {
            return arrayOfNulls(size)
        }
    }
}
