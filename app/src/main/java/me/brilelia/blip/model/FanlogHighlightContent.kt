/*
 * Holds a content reference, a namespace number plus a primary key, and makes it Parcelable so it
 * can be passed inside an Intent or Bundle.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class FanlogHighlightContent(
        /**
         * 컨텐츠의 네임스페이스
         */
        var namespace: Int = 10,
        /**
         * 컨텐츠의 pk
         */
        var contentId: Long = 0
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(namespace)
        out.writeLong(contentId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FanlogHighlightContent> {
        override fun createFromParcel(parcel: Parcel): FanlogHighlightContent {
            // Reads in the same order writeToParcel writes, int then long. Changing only one
            // side's order would restore wrong values.
            return FanlogHighlightContent(parcel.readInt(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<FanlogHighlightContent?> {
            return arrayOfNulls(size)
        }
    }
}
