/*
 * Carries a banner's type, resource id, title and description through a parcel in the order
 * string, int, string, string. Each string is asserted non-null on read, which matches the
 * non-null properties that writeToParcel writes.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class SubscribeBanner(
    var type: String,
    var resId: Int,
    var title: String,
    var description: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SubscribeBanner> {
        override fun createFromParcel(parcel: Parcel): SubscribeBanner {
            return SubscribeBanner(
                type = parcel.readString()!!,
                resId = parcel.readInt(),
                title = parcel.readString()!!,
                description = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SubscribeBanner?> { return arrayOfNulls(size) }
    }

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeInt(resId)
        parcel.writeString(title)
        parcel.writeString(description)
    }
}
