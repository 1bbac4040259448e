/*
 * Carries one ordering string through an Android Parcel. writeToParcel and the nested Creator must
 * keep the same field order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class CollectionOrderFilter(
    var orderBy: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderBy)
    }

    class Creator : Parcelable.Creator<CollectionOrderFilter> {
        /**
         * readString is nullable in Kotlin, and the !! expects writeToParcel to have stored a
         * non-null orderBy.
         */
        override fun createFromParcel(parcel: Parcel): CollectionOrderFilter {
            return CollectionOrderFilter(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CollectionOrderFilter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectionOrderFilter> = Creator()
    }
}
