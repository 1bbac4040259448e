/*
 * Parcels the two flags by hand, each as an Int: 1 for true and 0 for false.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The two consents sent with the registration (RegitReq.agreements).
 */
data class Agreements(
    var terms: Boolean = false,
    var privacy: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (terms) 1 else 0)
        parcel.writeInt(if (privacy) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Agreements> {
        /**
         * Reads back in the order writeToParcel wrote, terms then privacy; any nonzero Int counts
         * as true.
         */
        override fun createFromParcel(parcel: Parcel): Agreements =
            Agreements(parcel.readInt() != 0, parcel.readInt() != 0)

        override fun newArray(size: Int): Array<Agreements?> = arrayOfNulls(size)
    }
}
