/*
 * Parcels a ranked list with its crawl time, date, title and description, and CREATOR reads back
 * the exact sequence that writeToParcel produces, so the two must change together.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class MusicRankingParent(
    var serviceId : Int,
    var items: ArrayList<MusicRanking>?,
    var crawlTime: String?,
    var crawlDate: Date?,
    var title: String?,
    var description: String?
) : ArchiveObject(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(serviceId)

        // A null list writes only a 0 flag; otherwise it writes 1, the element count, then each
        // ranking in order, so three items give flag 1, count 3 and three ranking records.
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items?.size!!)
            items?.forEach { it.writeToParcel(parcel, flags) }
        }

        parcel.writeString(crawlTime)
        // The date is written with Java serialization and cast back to Date? on read.
        parcel.writeSerializable(crawlDate)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    class Creator : Parcelable.Creator<MusicRankingParent> {
        override fun createFromParcel(parcel: Parcel): MusicRankingParent {
            return MusicRankingParent(
                parcel.readInt(),
                if (parcel.readInt() != 0) {
                    // This count sizes the list and sets how many nested rankings are read next.
                    val cnt = parcel.readInt()
                    ArrayList<MusicRanking>(cnt).apply { repeat (cnt) { add(MusicRanking.CREATOR.createFromParcel(parcel))
                    } }
                } else {
                    null
                },
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MusicRankingParent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MusicRankingParent> = Creator()
    }
}
