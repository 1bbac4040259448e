/*
 * Holds a single non-null count that is written to and read from an Android Parcel as one int.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class RegitArtistFollowingTitle(var count: Int

) : Parcelable{
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, p1: Int) {
		parcel.apply {
			writeInt(count)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<RegitArtistFollowingTitle> = object : Parcelable.Creator<RegitArtistFollowingTitle> {
			override fun createFromParcel(parcel: Parcel): RegitArtistFollowingTitle {
				// Reads the one int written by writeToParcel; count is non-null, so no presence
				// flag is used.
				return RegitArtistFollowingTitle(parcel.readInt())
			}

			override fun newArray(size: Int): Array<RegitArtistFollowingTitle?> {
				return arrayOfNulls(size)
			}
		}
	}
}
