/*
 * Bundles five lists and an optional keywordsTime string so they can be passed through an Android
 * Parcel. writeToParcel writes each list as its size followed by its items, in a fixed order, and
 * the parcel constructor reads them back in that same order. Both sides must change together, or
 * later fields are read from the wrong bytes.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class LaboratoryData(
        var musicRankings : ArrayList<MusicRankingParent>,
        var musicVideos : ArrayList<MusicVideo>,
        var snsFollowers : ArrayList<SnsFollower>,
        var exceeds : ArrayList<Exceed>,
        var keywords : ArrayList<Keyword>,
        var keywordsTime : String?
) : Parcelable {

    /**
     * Each list is rebuilt by reading its count, then calling that element type's CREATOR that
     * many times. A list written with size 0 reads back empty.
     */
    constructor(parcel: Parcel) : this(
            arrayListOf<MusicRankingParent>().apply { repeat(parcel.readInt()) { add(MusicRankingParent.CREATOR.createFromParcel(parcel)) } },
            arrayListOf<MusicVideo>().apply { repeat(parcel.readInt()) { add(MusicVideo.CREATOR.createFromParcel(parcel)) } },
            arrayListOf<SnsFollower>().apply { repeat(parcel.readInt()) { add(SnsFollower.CREATOR.createFromParcel(parcel)) } },
            arrayListOf<Exceed>().apply { repeat(parcel.readInt()) { add(Exceed.CREATOR.createFromParcel(parcel)) } },
            arrayListOf<Keyword>().apply { repeat(parcel.readInt()) { add(Keyword.CREATOR.createFromParcel(parcel)) } },
            parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(musicRankings.size)
        musicRankings.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(musicVideos.size)
        musicVideos.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(snsFollowers.size)
        snsFollowers.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(exceeds.size)
        exceeds.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(keywords.size)
        keywords.forEach { it.writeToParcel(parcel, flags) }

        // Written last and nullable, so readString in the constructor may return null here.
        parcel.writeString(keywordsTime)
    }

    companion object CREATOR : Parcelable.Creator<LaboratoryData> {
        override fun createFromParcel(parcel: Parcel): LaboratoryData {
            return LaboratoryData(parcel)
        }

        override fun newArray(size: Int): Array<LaboratoryData?> {
            return arrayOfNulls(size)
        }
    }
}
