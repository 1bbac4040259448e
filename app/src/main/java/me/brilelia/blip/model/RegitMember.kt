/*
 * Describes an artist entry with id, name, optional image and check state, parceled in a fixed
 * order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class RegitMember(
	val artistId: Int,
	val name: String,
	val image: Image?,
	var isCheck: Boolean) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, p1: Int) {
		parcel.apply {
			writeInt(artistId)
			writeString(name)
			// Image gets a 0 or 1 presence flag, followed by its own fields only when present.
			if (image == null) {
				writeInt(0)
			} else {
				writeInt(1)
				image.writeToParcel(parcel, p1)
			}
			// Stored as 1 or 0; the reader treats any nonzero int as true.
			writeInt(if (isCheck) 1 else 0)
		}
	}

	companion object {
		@JvmField val CREATOR = object : Parcelable.Creator<RegitMember> {
			override fun createFromParcel(parcel: Parcel) = RegitMember(
			 parcel.readInt(),
			 parcel.readString()!!,
			 if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
			 parcel.readInt() != 0)
			override fun newArray(size: Int) = arrayOfNulls<RegitMember>(size)
		}
	}
}
