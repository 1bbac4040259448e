/*
 * Identifies an artist by id, name and optional image path. It is written to and read from a
 * Parcel as three strings in that order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class Artist(
    val artistId: String,
    val name: String,
    val imagePath: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Artist> = Creator()
    }

    class Creator : Parcelable.Creator<Artist> {
        /**
         * These positional reads must follow writeToParcel's order. The first two must not be
         * null, while imagePath may come back null.
         */
        override fun createFromParcel(source: Parcel) = Artist(
            source.readString()!!,
            source.readString()!!,
            source.readString()
        )
        override fun newArray(size: Int): Array<Artist?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(artistId)
            writeString(name)
            writeString(imagePath)
        }
    }

}
