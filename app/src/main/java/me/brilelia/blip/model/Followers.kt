/*
 * Carries an old and a current follower count plus a Duration, each optional, and writes an Int
 * presence flag to the Parcel before each value.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class Followers(
    var oldValue: Long?,
    var value: Long?,
    var duration: Duration?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null
        else parcel.readLong(),
        if (parcel.readInt() == 0) null
        else parcel.readLong(),
        if (parcel.readInt() == 0) null
        else Duration.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        oldValue?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)

        value?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)

        duration?.let {
            parcel.writeInt(1)
            // The Duration writes its own fields inline, and Duration.CREATOR reads them back in
            // the constructor.
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Followers> {
        override fun createFromParcel(parcel: Parcel): Followers {
            return Followers(parcel)
        }

        override fun newArray(size: Int): Array<Followers?> {
            return arrayOfNulls(size)
        }
    }
}
