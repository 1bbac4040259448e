/*
 * Pairs a numeric id with a type string and writes them to a Parcel, the long first and then the
 * string.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

open class IdAndType(
        var id: Long,
        var type: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<IdAndType> = Creator()
    }

    class Creator :Parcelable.Creator<IdAndType>{
        /**
         * Reads the long before the string to match writeToParcel; a null type makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel): IdAndType {
            return IdAndType(parcel.readLong(),parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<IdAndType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(type)
    }
}
