/*
 * Holds the fields of a login request and lets Android pass it between components through a
 * Parcel. Each field is written in declaration order and read back in that same order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class LoginReq(
        var providerId: Int,
        var providerUserId: String,
        var accessToken: String,
        var refreshToken: String,
        var idToken: String? = "",
        var countryCode: String,
        var languageCode: String,
        var verificationCode: String = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LoginReq> {
        override fun createFromParcel(parcel: Parcel): LoginReq {
            return LoginReq(parcel)
        }

        override fun newArray(size: Int): Array<LoginReq?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any string except idToken that
     * comes back null makes the !! throw, so only idToken may be null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    /**
     * The write order here is the parcel layout, so any reordered or added field must be mirrored
     * in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(providerId)
        parcel.writeString(providerUserId)
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
        parcel.writeString(idToken)
        parcel.writeString(countryCode)
        parcel.writeString(languageCode)
        parcel.writeString(verificationCode)
    }

    override fun describeContents(): Int {
        return 0
    }
}
