/*
 * Carries a chart rank entry with nullable id, current rank, previous rank and new flag, and
 * round-trips it through an Android Parcel. writeToParcel and the nested Creator must agree on
 * field order and the flag-before-value layout, and CREATOR is the static field Parcelable lookup
 * expects.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class TodayChartRank(
    var sourceId: Int?,
    var rank: Int?,
    var oldRank: Int?,
    var isNew: Boolean?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (sourceId == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(sourceId!!)
        }

        if (rank == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(rank!!)
        }

        if (oldRank == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(oldRank!!)
        }

        if (isNew == null) out.writeInt(0)
        else {
            out.writeInt(1)
            // The Boolean is sent as an int, 1 for true and 0 for false; the reader treats any
            // nonzero value as true.
            out.writeInt(if (isNew!!) 1 else 0)
        }
    }

    class Creator: Parcelable.Creator<TodayChartRank> {
        override fun createFromParcel(parcel: Parcel): TodayChartRank {
            // Arguments are evaluated left to right, so each line reads its flag and then, only
            // when the flag is nonzero, its value; for rank == null the writer emits a lone 0 and
            // the reader skips the second read.
            return TodayChartRank(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TodayChartRank?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodayChartRank> = Creator()
    }
}
