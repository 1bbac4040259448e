/*
 * Wraps a type number and a TopicObject item, and parcels the item as a generic Parcelable.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class TopicsData(
    var type:Int,
    var item:TopicObject
) : ArchiveObject(), Parcelable {

    /**
     * The item is read with this class's class loader and cast back to TopicObject, so a null or
     * other item makes the cast throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable<Parcelable>(TopicsData::class.java.getClassLoader()) as TopicObject) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        // This cast needs item to also implement Parcelable, or writing throws.
        parcel.writeParcelable(item as Parcelable, flags)
    }

    companion object CREATOR : Parcelable.Creator<TopicsData> {
        override fun createFromParcel(parcel: Parcel): TopicsData {
            return TopicsData(parcel)
        }

        override fun newArray(size: Int): Array<TopicsData?> {
            return arrayOfNulls(size)
        }
    }
}
