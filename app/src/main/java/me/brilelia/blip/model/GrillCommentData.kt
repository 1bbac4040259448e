/*
 * Pairs a GrillComment with a message for Parcel transfer. The comment's full block is written
 * first and the string after it, and createFromParcel reads them in that order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class GrillCommentData(
    var grillComment: GrillComment,
    var message: String,
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        grillComment.writeToParcel(parcel, flags)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<GrillCommentData> {
        override fun createFromParcel(parcel: Parcel): GrillCommentData {
            // Reading the comment first consumes exactly its block, which leaves the message
            // string next in the parcel.
            return GrillCommentData(GrillComment.createFromParcel(parcel), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GrillCommentData?> {
            return arrayOfNulls(size)
        }
    }
}
