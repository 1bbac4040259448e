/*
 * Carries a nullable date string and nullable rank through an Android Parcel, writing and reading
 * fields in one shared order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class Rank(

	var date: String?,

	var rank: Int?
) : Parcelable{
	override fun writeToParcel(parcel: Parcel, p1: Int) {
		parcel.apply {
			writeString(date)
			// A flag of 0 marks a missing rank, 1 is followed by the value
			val value = rank
			if (value == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(value)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Rank> = object : Parcelable.Creator<Rank> {
			override fun createFromParcel(parcel: Parcel): Rank {
				// Reads in write order: date, flag, then the rank only when the flag is nonzero,
				// so flag 0 gives null.
				return Rank(parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt())
			}

			override fun newArray(size: Int): Array<Rank?> {
				return arrayOfNulls(size)
			}
		}
	}

}
