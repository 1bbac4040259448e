/*
 * Stores a selection number with optional text and moves both through a Parcel as an int followed
 * by a string, the layout EventScheduleQuizData expects when it reads these entries nested inside
 * its own data.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

/**
 * option defaults to an empty string but may be null, which passes through writeString and
 * readString as null.
 */
data class EventScheduleQuizOption(var selection: Int, var option: String? = ""): Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EventScheduleQuizOption> = object : Parcelable.Creator<EventScheduleQuizOption> {
            override fun createFromParcel(source: Parcel): EventScheduleQuizOption {
                return EventScheduleQuizOption(
                        source.readInt(),
                        source.readString())
            }

            override fun newArray(size: Int): Array<EventScheduleQuizOption?> {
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
            it.writeInt(selection)
            it.writeString(option)
        }
    }

}
