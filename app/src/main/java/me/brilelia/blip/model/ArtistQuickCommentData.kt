/*
 * Holds a type, a subtype and an optional list of strings, and lets Android hand them between
 * components through a Parcel.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 아티스트 한마디
 */
data class ArtistQuickCommentData(
    var type: Int,
    var subtype: Int,
    var comments: ArrayList<String>?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(subtype)
        parcel.writeStringList(comments)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArtistQuickCommentData> {
        override fun createFromParcel(parcel: Parcel): ArtistQuickCommentData {
            // Reads two ints and then the list in the same order writeToParcel wrote them;
            // createStringArrayList gives back null when null was written, so comments can stay
            // null.
            return ArtistQuickCommentData(parcel.readInt(),parcel.readInt(), parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<ArtistQuickCommentData?> {
            return arrayOfNulls(size)
        }
    }
}
