/*
 * Parcels a name with its list of history strings, which are written and read in the same order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class PopupHistoryData(var name: String ,
                       var historyList: ArrayList<String>): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeStringList(historyList)
    }

    companion object CREATOR : Parcelable.Creator<PopupHistoryData> {
        override fun createFromParcel(parcel: Parcel): PopupHistoryData {
            // The !! matches the non-null field; writeToParcel only writes a non-null name.
            val name = parcel.readString()!!
            // createStringArrayList returns an ArrayList, which matches the field type directly.
            val historyList = parcel.createStringArrayList()!!

            return PopupHistoryData(name, historyList)
        }

        override fun newArray(size: Int): Array<PopupHistoryData?> {
            return arrayOfNulls(size)
        }
    }
}
