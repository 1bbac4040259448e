/*
 * Carries a follower record (target id, optional owner, two optional Followers values and two path
 * strings) and converts it to and from an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. Each nullable object is
 * preceded by an int presence flag.
 */
package me.brilelia.blip.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class SnsFollower(
    var targetId: Int,
    var targetOwner: Owner?,
    var followers: Followers?,
    var rank: Followers?,
    var rankPath: String?,
    var path: String?
) : ArchiveObject(),
    Parcelable {

    /**
     * Writes targetId, then for each of targetOwner, followers and rank either 0 when null or 1
     * followed by that object's own fields, then both strings. With only rank set the sequence is
     * id, 0, 0, 1, rank fields, rankPath, path.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(targetId)
        // Copying the var property into a local lets the null check smart-cast, which Kotlin does
        // not allow on a mutable property.
        val targetOwnerParcel = targetOwner
        if (targetOwnerParcel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            targetOwnerParcel.writeToParcel(dest, flags)
        }
        val followerParcel = followers
        if (followerParcel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            followerParcel.writeToParcel(dest, flags)
        }
        val rankParcel = rank
        if (rankParcel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rankParcel.writeToParcel(dest, flags)
        }
        dest.writeString(rankPath)
        dest.writeString(path)
    }

    companion object CREATOR : Parcelable.Creator<SnsFollower> {

        /**
         * Reads in exactly the write order. A 0 flag yields null and skips the nested read, so the
         * next value starts right after the flag.
         */
        override fun createFromParcel(source: Parcel): SnsFollower {
            val targetId = source.readInt()
            val targetOwner = if (source.readInt() == 0) { null } else { Owner.CREATOR.createFromParcel(source) }
            val follwers = if (source.readInt() == 0) { null } else { Followers.CREATOR.createFromParcel(source) }
            val rank = if (source.readInt() == 0) { null } else { Followers.CREATOR.createFromParcel(source) }
            val rankPath = source.readString()
            val path = source.readString()
            return SnsFollower(targetId, targetOwner, follwers, rank, rankPath, path)
        }

        override fun newArray(size: Int): Array<SnsFollower?> = arrayOfNulls(size)
    }
}
