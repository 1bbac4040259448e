/*
 * Parcelable holder for a message with its color and weight strings. All three may be null, which
 * writeString and readString carry through, and they are read in the same order they are written.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class MessageInfo (
    var message: String?,
    var color: String?,
    var weight: String?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(message)
        writeString(color)
        writeString(weight)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MessageInfo> {
        override fun createFromParcel(p: Parcel) = MessageInfo(p)
        override fun newArray(size: Int): Array<MessageInfo?> = arrayOfNulls(size)
    }
}
