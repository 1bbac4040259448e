/*
 * A day number with three flags, made Parcelable by hand so it can be passed through a Parcel.
 * writeToParcel and the private constructor must keep the same four-int order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ChallengeDay(
    var day : Int,
    var isOpen : Boolean = false,
    var isCheck : Boolean = false,
    var wasDeleted: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(day)
        // Booleans go out as ints, 1 for true and 0 for false; on reading, any nonzero int counts
        // as true.
        dest.writeInt(if (isOpen) 1 else 0)
        dest.writeInt(if (isCheck) 1 else 0)
        dest.writeInt(if (wasDeleted) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ChallengeDay> {
        override fun createFromParcel(parcel: Parcel): ChallengeDay {
            return ChallengeDay(parcel)
        }

        override fun newArray(size: Int): Array<ChallengeDay?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads in the order written: day, isOpen, isCheck, wasDeleted. Reordering either side would
     * silently swap the flags.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )
}
