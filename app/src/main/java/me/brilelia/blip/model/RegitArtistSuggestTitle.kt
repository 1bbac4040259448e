/*
 * Wraps a single non-null url string for passing through an Android Parcel.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class RegitArtistSuggestTitle(
	var url: String): Parcelable{
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, p1: Int) {
		parcel.apply {
			writeString(url)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<RegitArtistSuggestTitle> = object : Parcelable.Creator<RegitArtistSuggestTitle> {
			override fun createFromParcel(parcel: Parcel): RegitArtistSuggestTitle {
				// The !! turns a null string from the parcel into an exception, keeping url
				// non-null as the type requires.
				return RegitArtistSuggestTitle(parcel.readString()!!)
			}

			override fun newArray(size: Int): Array<RegitArtistSuggestTitle?> {
				return arrayOfNulls(size)
			}
		}
	}
}
