/*
 * Stores an id, a keyword and a Date for one history entry and carries them through a Parcel in
 * that order, with the Date passed as a Serializable.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class MediaLinkHistory(var id: Long, var keyword: String, var date: Date) : Parcelable {
    /**
     * The Date is cast back from readSerializable, so a null or non-Date value makes the cast
     * throw.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readSerializable() as Date) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(keyword)
        parcel.writeSerializable(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaLinkHistory> {
        override fun createFromParcel(parcel: Parcel): MediaLinkHistory {
            return MediaLinkHistory(parcel)
        }

        override fun newArray(size: Int): Array<MediaLinkHistory?> {
            return arrayOfNulls(size)
        }
    }
}
