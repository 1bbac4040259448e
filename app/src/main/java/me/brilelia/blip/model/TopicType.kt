/*
 * Holds an int type, a name and a checked flag, and copies them through a Parcel in the order
 * type, name, flag.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class TopicType(
        var type:Int,
        var name: String,
        var isCheck: Boolean
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(name)
        parcel.writeInt(if (isCheck) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopicType> {
        override fun createFromParcel(parcel: Parcel): TopicType {
            return TopicType(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TopicType?> {
            return arrayOfNulls(size)
        }
    }
}
