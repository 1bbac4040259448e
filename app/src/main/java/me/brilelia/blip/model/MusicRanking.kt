/*
 * Bundles a song with its rank history, today's and yesterday's ranks and two display flags, and
 * serializes them into a Parcel. Each nullable field is preceded by a 1 or 0 presence marker, so
 * the constructor reads the marker first and only then the nested record. Both sides must keep the
 * same field order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class MusicRanking(
    var song: Song?,
    var rankHistory: ArrayList<Rank>?, // 역대 랭크
    var todayRank: Rank?,
    var yesterdayRank: Rank?,
    var isNew: Boolean,
    var isBackVisible: Boolean // 리스트 아이템 뒷 화면
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { Song.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }.let {
            if(it == null) null else parcel.readInt().let { size ->
                ArrayList<Rank>(size).also { l ->
                    for(ii in 0 until size) { l.add(Rank.CREATOR.createFromParcel(parcel)) }
                }
            }
        },
        parcel.readInt().takeIf { it != 0 }?.let { Rank.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { Rank.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0,
        parcel.readInt() != 0,

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        if(song == null) writeInt(0)
        else {
            writeInt(1)
            song!!.writeToParcel(this, flags)
        }
        if(rankHistory == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(rankHistory!!.size)
            for(ii in 0 until rankHistory!!.size) {
                rankHistory!![ii].writeToParcel(this, flags)
            }
        }
        if(todayRank == null) writeInt(0)
        else {
            writeInt(1)
            todayRank!!.writeToParcel(this, flags)
        }
        if(yesterdayRank == null) writeInt(0)
        else {
            writeInt(1)
            yesterdayRank!!.writeToParcel(this, flags)
        }
        // Booleans are written as 1 or 0 and read back with nonzero meaning true.
        writeInt(if(isNew) 1 else 0)
        writeInt(if(isBackVisible) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MusicRanking> {
        override fun createFromParcel(p: Parcel) = MusicRanking(p)
        override fun newArray(size: Int): Array<MusicRanking?> = arrayOfNulls(size)
    }
}
