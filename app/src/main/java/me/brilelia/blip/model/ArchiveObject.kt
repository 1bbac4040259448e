/*
 * Base parcelable with no state of its own; its parcel form is a single marker int that the reader
 * skips.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

open class ArchiveObject() : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArchiveObject> = Creator()
    }

    class Creator : Parcelable.Creator<ArchiveObject> {
        override fun createFromParcel(source: Parcel): ArchiveObject {
            // Consumes the marker from writeToParcel so later reads stay aligned; its value is not
            // checked.
            source.readInt()
            return ArchiveObject()
        }
        override fun newArray(size: Int): Array<ArchiveObject?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
