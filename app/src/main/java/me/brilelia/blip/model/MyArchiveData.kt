/*
 * Carries an optional pin count and a list of archive entries across a Parcel, writing and reading
 * them in the same order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class MyArchiveData(
    var pinCount: Int?,
    var pins: ArrayList<ArchiveData>
) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The value is copied to a local so that the nullable var can be smart-cast after the null
        // check.
        val pinCount = this.pinCount
        if (pinCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pinCount)
        }
        // The list is never null, so a count is always written, even 0, followed by each entry.
        parcel.writeInt(pins.size)
        pins.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        // Zero marks no special contents such as file descriptors.
        return 0
    }

    class Creator : Parcelable.Creator<MyArchiveData> {
        override fun createFromParcel(parcel: Parcel): MyArchiveData {
            val pinCount = if (parcel.readInt() != 0) parcel.readInt() else null
            val cnt = parcel.readInt()
            val arr = ArrayList<ArchiveData>(cnt)
            repeat(cnt) { arr.add(ArchiveData.CREATOR.createFromParcel(parcel)) }
            return MyArchiveData(pinCount, arr)
        }

        override fun newArray(size: Int): Array<MyArchiveData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyArchiveData> = Creator()
    }
}
