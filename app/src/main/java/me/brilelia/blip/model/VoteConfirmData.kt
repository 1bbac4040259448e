/*
 * A title and subtitle pair that Android can pass between components through a Parcel, written and
 * read back in the same field order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class VoteConfirmData(
    var title: String = "",
    var subTitle: String = ""
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Order matters here, because createFromParcel reads title first and then subTitle.
        out.writeString(title)
        out.writeString(subTitle)
    }

    class Creator : Parcelable.Creator<VoteConfirmData> {
        override fun createFromParcel(parcel: Parcel): VoteConfirmData {
            return VoteConfirmData(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<VoteConfirmData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoteConfirmData> = Creator()
    }
}
