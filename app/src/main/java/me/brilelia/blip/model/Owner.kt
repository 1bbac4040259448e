/*
 * Parcels an SNS owner as its one nullable account string.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The SNS account whose followers are counted.
 */
data class Owner(var account: String? = null) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(account)
    }

    companion object CREATOR : Parcelable.Creator<Owner> {
        /**
         * A null account reads back as null, since no empty-string fallback is applied here.
         */
        override fun createFromParcel(parcel: Parcel): Owner = Owner(parcel.readString())

        override fun newArray(size: Int): Array<Owner?> = arrayOfNulls(size)
    }
}
