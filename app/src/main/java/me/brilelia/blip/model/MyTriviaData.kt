/*
 * Carries an optional trivia count and a list of TriviaData through a Parcel. The layout is a
 * presence flag, then the count when it is present, then the list size, then each element in
 * order.
 */
package me.brilelia.blip.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class MyTriviaData(
    var triviaCount: Int?,
    var trivia: ArrayList<TriviaData>
) : Parcelable {
    /**
     * The flag decides whether a count follows. For example, 3 is read from 1, 3, while a single 0
     * yields null and reads nothing more.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        arrayListOf<TriviaData>().also { list ->
            parcel.readInt().let { size ->
                for (i in 0 until size) {
                    // Elements are read with the Creator that parcelableCreator obtains for
                    // TriviaData, while writing calls each element's own writeToParcel, so both
                    // must agree on TriviaData's layout.
                    list.add(parcelableCreator<TriviaData>().createFromParcel(parcel))
                }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, followed by the value only when it is set
        parcel.writeInt(if (triviaCount == null) 0 else 1)
        triviaCount?.let { parcel.writeInt(it) }
        parcel.writeInt(trivia.size)
        trivia.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyTriviaData> {
            override fun createFromParcel(parcel: Parcel): MyTriviaData {
                return MyTriviaData(parcel)
            }

            override fun newArray(size: Int): Array<MyTriviaData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
