/*
 * Wraps a message and its CollectionsData, parcelled as a string followed by the nested
 * parcelable.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class CollectionResultData(
    var message: String,
    var collection: CollectionsData
) : Parcelable {
    /**
     * The nested object is read with this class's class loader to resolve its creator, and a null
     * result throws through the !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(CollectionResultData::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeParcelable(collection, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CollectionResultData> {
        override fun createFromParcel(parcel: Parcel): CollectionResultData {
            return CollectionResultData(parcel)
        }

        override fun newArray(size: Int): Array<CollectionResultData?> {
            return arrayOfNulls(size)
        }
    }
}
