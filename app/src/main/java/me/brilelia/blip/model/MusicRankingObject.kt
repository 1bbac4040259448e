/*
 * Serializes a ranking entry into an Android Parcel and rebuilds it through CREATOR, which must
 * consume the fields in the same order that writeToParcel writes them.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class MusicRankingObject(
    var serviceId: Int,
    var rankItem: MusicRanking?,
    var path: String?,
    var isMobile : Boolean?
) : ArchiveObject(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(serviceId)
        // Each nullable field gets a leading int flag, 0 for null and 1 for present, which tells
        // the reader whether a value follows.
        if (rankItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rankItem?.writeToParcel(parcel, flags)
        }
        parcel.writeString(path)

        if (isMobile == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // So false writes 1 then 0, while null writes a single 0.
            parcel.writeInt(if(isMobile == true) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<MusicRankingObject> {
        override fun createFromParcel(parcel: Parcel): MusicRankingObject {
            // Kotlin evaluates these arguments left to right, which keeps the reads aligned with
            // the write order.
            return MusicRankingObject(
                parcel.readInt(),
                if (parcel.readInt() != 0) MusicRanking.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<MusicRankingObject?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MusicRankingObject> = Creator()
    }
}
