/*
 * Bundles an item's text fields, image, start and end times, participant profiles, locations and a
 * count, and makes it Parcelable. writeToParcel and the parcel constructor walk the fields in one
 * fixed order. Changing either one without the other shifts every later read.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class GrillData(
    var id: Long,
    var type: String?,
    var image: Image?,
    var title: String?,
    var subject: String?,
    var description: String?,
    var startTime: String,
    var startDate: Date?,
    var endTime: String,
    var endDate: Date?,
    var users: ArrayList<Profile>?,
    var locations: ArrayList<Location>?,
    var count: Int
): ArchiveObject(), Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readSerializable() as Date?,
        parcel.readString()!!,
        parcel.readSerializable() as Date?,
        if (parcel.readInt() == 0) null else arrayListOf<Profile>().apply {
            repeat(parcel.readInt()) { add(Profile.CREATOR.createFromParcel(parcel)) }
        },
        if (parcel.readInt() == 0) null else arrayListOf<Location>().apply {
            repeat(parcel.readInt()) { add(Location.CREATOR.createFromParcel(parcel)) }
        },
        parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(type)
        if (image == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            image?.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        parcel.writeString(subject)
        parcel.writeString(description)
        parcel.writeString(startTime)
        parcel.writeSerializable(startDate)
        parcel.writeString(endTime)
        parcel.writeSerializable(endDate)
        if (users == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(users!!.size)
            users?.forEach { it.writeToParcel(parcel, flags) }
        }
        if (locations == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(locations!!.size)
            locations?.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(count)
    }

    companion object CREATOR : Parcelable.Creator<GrillData> {
        override fun createFromParcel(parcel: Parcel): GrillData {
            return GrillData(parcel)
        }

        override fun newArray(size: Int): Array<GrillData?> {
            return arrayOfNulls(size)
        }
    }
}
