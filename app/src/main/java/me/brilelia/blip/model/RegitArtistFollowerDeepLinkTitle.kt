/*
 * Wraps an optional artist name, defaulting to an empty string, so it can be passed through an
 * Android Parcel.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class RegitArtistFollowerDeepLinkTitle(
	var artistName: String? = ""
) : Parcelable{
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, p1: Int) {
		parcel.apply {
			writeString(artistName)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<RegitArtistFollowerDeepLinkTitle> = object : Parcelable.Creator<RegitArtistFollowerDeepLinkTitle> {
			override fun createFromParcel(parcel: Parcel): RegitArtistFollowerDeepLinkTitle {
				// Builds from the one string read; a null written stays null instead of taking the
				// empty default.
				return RegitArtistFollowerDeepLinkTitle(parcel.readString())
			}

			override fun newArray(size: Int): Array<RegitArtistFollowerDeepLinkTitle?> {
				return arrayOfNulls(size)
			}
		}
	}

}
