/*
 * Moves a list of artist unit states, an optional list of message infos, a total count and two end
 * markers across Android Parcels. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order: the artist count and items, then the infos presence flag, then the
 * infos count and items, then totalCount and endTime, and last endDate as a Serializable.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.Date

data class ArtistUnitsStateData(
    var artists: ArrayList<ArtistUnitsState>,
    var infos: ArrayList<MessageInfo>?,
    var totalCount: Long,
    var endTime: String?,
    var endDate: Date?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ArtistUnitsStateData> {
            override fun createFromParcel(parcel: Parcel): ArtistUnitsStateData {
                // Reads the count first and then decodes that many items with ArtistUnitsState's
                // own creator, which matches the size-then-items layout that writeToParcel writes.
                // An empty list round-trips as a zero count.
                val artists = arrayListOf<ArtistUnitsState>().apply {
                    (0 until parcel.readInt()).forEach { _ ->
                        add(ArtistUnitsState.CREATOR.createFromParcel(parcel))
                    }
                }
                // A flag of 0 means infos was null. An empty non-null list is written as flag 1
                // and count 0, so null and empty stay distinct after the round trip.
                val infos = if (parcel.readInt() == 0) {
                    null
                } else {
                    arrayListOf<MessageInfo>().apply {
                        (0 until parcel.readInt()).forEach { _ ->
                            add(MessageInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
                return ArtistUnitsStateData(
                    artists = artists,
                    infos = infos,
                    totalCount = parcel.readLong(),
                    endTime = parcel.readString(),
                    endDate = parcel.readSerializable() as Date?
                )
            }

            override fun newArray(size: Int): Array<ArtistUnitsStateData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(artists.size)
            artists.forEach { item -> item.writeToParcel(this, flags) }

            if (infos == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(infos!!.size)
                infos?.forEach { info -> info.writeToParcel(this, flags) }
            }
            writeLong(totalCount)
            writeString(endTime)
            writeSerializable(endDate)
        }
    }
}
