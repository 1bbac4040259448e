/*
 * Parcels a dashboard header as its single title string.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The title over a dashboard's cards.
 */
data class DashboardCardHeader(var title: String = "") : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<DashboardCardHeader> {
        /**
         * readString returns a nullable String, and the empty-string fallback keeps title non-null
         * after reading.
         */
        override fun createFromParcel(parcel: Parcel): DashboardCardHeader = DashboardCardHeader(parcel.readString() ?: "")

        override fun newArray(size: Int): Array<DashboardCardHeader?> = arrayOfNulls(size)
    }
}
