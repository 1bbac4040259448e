/*
 * Serves as the Parcelable base type for media items. On its own it writes one int and reads one
 * int back.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

open class ContentMediaObject() :
    Parcelable {
    constructor(parcel: Parcel) : this() {
        // The value is discarded; the read only keeps the parcel position aligned with
        // writeToParcel.
        parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Subclasses that override this without calling super skip the marker, and their own
     * constructors skip the read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ContentMediaObject> {
        override fun createFromParcel(parcel: Parcel): ContentMediaObject {
            return ContentMediaObject(parcel)
        }

        override fun newArray(size: Int): Array<ContentMediaObject?> {
            return arrayOfNulls(size)
        }
    }
}
