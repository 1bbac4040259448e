/*
 * Carries one count that Gson can fill from pinCount, likeCount or contentCount, so one type
 * serves all three totals.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MyListTotalCountData(@SerializedName(
        value = "pinCount",
        alternate = arrayOf("likeCount", "contentCount")
)var count: Int = 0) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count is the only value written, so createFromParcel reads back exactly one Int.
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyListTotalCountData> {
        override fun createFromParcel(parcel: Parcel): MyListTotalCountData {
            return MyListTotalCountData(parcel.readInt())
        }

        override fun newArray(size: Int): Array<MyListTotalCountData?> {
            return arrayOfNulls(size)
        }
    }
}
