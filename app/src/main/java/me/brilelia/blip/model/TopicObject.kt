/*
 * Serves as an open Parcelable base with no fields. It writes one integer marker, and reading
 * takes that integer back and returns a fresh empty instance.
 */
package me.brilelia.blip.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

open class TopicObject:Parcelable{
    @SuppressLint("MissingSuperCall")
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopicObject> {
        override fun createFromParcel(parcel: Parcel): TopicObject {
            // Consuming the marker keeps the parcel position in step with what writeToParcel
            // wrote.
            parcel.readInt()
            return TopicObject()
        }

        override fun newArray(size: Int): Array<TopicObject?> {
            return arrayOfNulls(size)
        }
    }
}
