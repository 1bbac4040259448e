/*
 * Holds an optional title and count, defaulting to empty and zero, and moves them through an
 * Android Parcel.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class RegitArtistFollowerTitle(
	var title: String? = "",
	var count: Int? = 0
) : Parcelable{
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, p1: Int) {
		parcel.apply {
			writeString(title)
			// A flag of 0 marks a missing count, 1 is followed by the value
			val value = count
			if (value == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(value)
			}
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<RegitArtistFollowerTitle> = object : Parcelable.Creator<RegitArtistFollowerTitle> {
			override fun createFromParcel(parcel: Parcel): RegitArtistFollowerTitle {
				// Mirrors writeToParcel: title, flag, then count only if the flag is nonzero; e.g.
				// a title followed by 0 restores count as null, not 0.
				return RegitArtistFollowerTitle(parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt())
			}

			override fun newArray(size: Int): Array<RegitArtistFollowerTitle?> {
				return arrayOfNulls(size)
			}
		}
	}
}
