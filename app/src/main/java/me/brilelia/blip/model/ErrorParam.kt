/*
 * Bundles an optional suspension block, an optional limitation block and a URL into a Parcel. Each
 * nullable UserBlock is preceded by an Int marker, 0 for null and 1 for present, so the reader
 * knows whether to parse a block or go on to the next field.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ErrorParam(
    val suspended: UserBlock?,
    val limitation: UserBlock?,
    val url: String = ""
): Parcelable {
    companion object CREATOR : Parcelable.Creator<ErrorParam> {
        override fun createFromParcel(parcel: Parcel): ErrorParam {
            val userSuspend: UserBlock?
            if (parcel.readInt() == 0) {
                userSuspend = null
            } else {
                userSuspend = UserBlock.CREATOR.createFromParcel(parcel)
            }
            val userLimitation: UserBlock?
            if (parcel.readInt() == 0) {
                userLimitation = null
            } else {
                userLimitation = UserBlock.CREATOR.createFromParcel(parcel)
            }
            return ErrorParam(
                suspended = userSuspend,
                limitation = userLimitation,
                url = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ErrorParam?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (suspended == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            suspended.writeToParcel(parcel, flags)
        }
        if (limitation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            limitation.writeToParcel(parcel, flags)
        }
        parcel.writeString(url)
    }
}
