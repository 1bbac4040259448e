/*
 * Carries nine fields through a Parcel: a type string, two positions, two vote strings, a user id,
 * a follow flag and two provider identifiers. Fields are written and read in one fixed order, so a
 * new field must go into writeToParcel and createFromParcel at the same place, or every later read
 * shifts.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ErrorType(
    val type: String = "default",
    val position: Int = 0,
    val parentPosition: Int = 0,
    val voteType: String = "",
    val voteDate: String = "",
    var userId: String = "",
    var isUserFollowing: Boolean = false,
    var providerId: Int = 0,
    var providerUserId: String = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ErrorType> {
        override fun createFromParcel(parcel: Parcel): ErrorType {
            // The constructor defaults play no part here, because every field is read from the
            // parcel.
            return ErrorType(
                type = parcel.readString()!!,
                position = parcel.readInt(),
                parentPosition = parcel.readInt(),
                voteType = parcel.readString()!!,
                voteDate = parcel.readString()!!,
                userId = parcel.readString()!!,
                isUserFollowing = parcel.readInt() != 0,
                providerId = parcel.readInt(),
                providerUserId = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ErrorType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeInt(position)
        parcel.writeInt(parentPosition)
        parcel.writeString(voteType)
        parcel.writeString(voteDate)
        parcel.writeString(userId)
        parcel.writeInt(if (isUserFollowing) 1 else 0)
        parcel.writeInt(providerId)
        parcel.writeString(providerUserId)
    }
}
