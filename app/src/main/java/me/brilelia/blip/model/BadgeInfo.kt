/*
 * Holds a badge url, a badge name and a count, and flattens them into a Parcel so they can be
 * handed between Android components.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class BadgeInfo(
    var badgeUrl: String?,
    var badgeName: String?,
    var count:Int
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(badgeUrl)
        parcel.writeString(badgeName)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BadgeInfo> {
        override fun createFromParcel(parcel: Parcel): BadgeInfo {
            // Reads the two strings and then the int in the order writeToParcel wrote them; either
            // string may come back null, which the nullable fields accept.
            return BadgeInfo(parcel.readString(), parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<BadgeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
