/*
 * A parcelable group of badges with a title, a type and a position, which writes its fields to a
 * Parcel and reads them back in the same order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class BadgeParent(
        var title: String?,
        var badgeType: Int,
        var badges: ArrayList<Badge>,
        var parentPosition: Int = 0) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt().let { size ->
                ArrayList<Badge>(size).apply {
                    // Each badge is read with Badge's own creator, so the count read just before
                    // must equal the number of badge records written.
                    repeat(size) { add(Badge.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(badgeType)
        // The size goes first so the reader knows how many badges follow; for example, two badges
        // write 2 and then two badge records.
        parcel.writeInt(badges.size)
        for (badge in badges) {
            badge.writeToParcel(parcel, flags)
        }
        parcel.writeInt(parentPosition)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BadgeParent> {
        override fun createFromParcel(parcel: Parcel): BadgeParent {
            return BadgeParent(parcel)
        }

        override fun newArray(size: Int): Array<BadgeParent?> {
            return arrayOfNulls(size)
        }
    }
}
