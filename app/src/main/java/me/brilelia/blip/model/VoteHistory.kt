/*
 * Holds one vote date string and parcels it as a single string.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class VoteHistory(
    var voteDate: String
): Parcelable {
    companion object CREATOR: Parcelable.Creator<VoteHistory> {
        /**
         * The !! throws if the parcel gives back a null string, because voteDate is non-null.
         */
        override fun createFromParcel(parcel: Parcel): VoteHistory = VoteHistory(parcel.readString()!!)

        override fun newArray(size: Int): Array<VoteHistory?> = arrayOfNulls(size)

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(voteDate)
    }
}
