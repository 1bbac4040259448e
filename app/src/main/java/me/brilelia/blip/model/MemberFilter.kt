/*
 * Carries an artist id, a name and a check state as a Parcelable. The boolean is written as int 1
 * or 0, and any nonzero int is read back as true; the constructor and writeToParcel must keep the
 * same field order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class MemberFilter(
    var artistId: Int,
    var name: String,
    var isCheck: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(artistId)
        writeString(name)
        writeInt(if(isCheck) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MemberFilter> {
        override fun createFromParcel(p: Parcel) = MemberFilter(p)
        override fun newArray(size: Int): Array<MemberFilter?> = arrayOfNulls(size)
    }
}
