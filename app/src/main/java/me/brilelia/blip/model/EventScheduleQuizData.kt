/*
 * Moves a record of ints, a date string, an optional question, an optional list of
 * EventScheduleQuizOption entries, a long and a boolean through an Android Parcel and back.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order. The list is
 * written as a presence marker, then a count, then its entries.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class EventScheduleQuizData(var id: Int, var quizType: Int, var date: String, var question: String?, var options: ArrayList<EventScheduleQuizOption>?, var namespace: Int, var contentId: Long, var unitId: Int, var withinBudget:Boolean): Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EventScheduleQuizData> = object : Parcelable.Creator<EventScheduleQuizData> {
            override fun createFromParcel(source: Parcel): EventScheduleQuizData {
                var result: EventScheduleQuizData
                with(source) {
                    // The arguments are read left to right, each from the parcel's current
                    // position, so reordering a field on either side corrupts every field after
                    // it.
                    result = EventScheduleQuizData(
                            readInt(),
                            readInt(),
                            readString()!!,
                            readString(),
                            when (readInt()) {
                                // A 0 marker means options was null when written, so no count or
                                // entries follow.
                                0 -> null
                                else -> {
                                    val size = readInt()
                                    val tempArray = ArrayList<EventScheduleQuizOption>(size)
                                    // For a size of 3 the range 0..2 has a count of 3, so the loop
                                    // runs size times; a size of 0 gives an empty but non-null
                                    // list.
                                    val range = 0..(size - 1)
                                    repeat(range.count()) {
                                        // Each option is read in place from the same parcel, so it
                                        // must consume exactly what EventScheduleQuizOption
                                        // writes: an int, then a string.
                                        tempArray.add(EventScheduleQuizOption.CREATOR.createFromParcel(source))
                                    }
                                    tempArray
                                }
                            },
                            readInt(),
                            readLong(),
                            readInt(),
                            when (readInt()) {
                                // Any nonzero value reads as true, which covers the 1 written for
                                // withinBudget.
                                0 -> false
                                else -> true
                            })
                }
                return result
            }

            override fun newArray(size: Int): Array<EventScheduleQuizData?> {
                return Array(size) {
                    null
                }
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.let {
            it.writeInt(id)
            it.writeInt(quizType)
            it.writeString(date)
            it.writeString(question)
            // Writes 0 for a null list, or 1, then the size, then each option, which is the layout
            // the reader's when block expects.
            when (options) {
                null -> it.writeInt(0)
                else -> {
                    it.writeInt(1)
                    options?.let { list ->
                        it.writeInt(list.size)
                        for (option in list) {
                            option.writeToParcel(it, flags)
                        }
                    }
                }
            }
            it.writeInt(namespace)
            it.writeLong(contentId)
            it.writeInt(unitId)
            it.writeInt(if (withinBudget) 1 else 0)
        }
    }
}
