/*
 * Holds nullable code and text strings and parcels them as two strings.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class Worldview(
    var code: String?,
    var text: String?
): Parcelable {
    companion object CREATOR: Parcelable.Creator<Worldview> {
        /**
         * Reads code and then text, matching the order in writeToParcel; either one may come back
         * null.
         */
        override fun createFromParcel(parcel: Parcel): Worldview = Worldview(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Worldview?> = arrayOfNulls(size)

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(text)
    }
}
