/*
 * Parcels an artist record whose image and names list may each be null, marking each optional part
 * with a presence flag.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class UnitArtist(
    var artistId:Int,
    var name:String,
    var image: Image?,
    var names: ArrayList<Names>?) : Parcelable {
    /**
     * Each nullable part is preceded by an int flag, 0 for null and anything else for present.
     * Names then carries its size, so a two-entry list reads as 1, 2, entry, entry.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel) ,
        if (parcel.readInt() == 0) null else ArrayList<Names>().apply { repeat(parcel.readInt()) { this += Names.CREATOR.createFromParcel(parcel) }}
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(artistId)
        parcel.writeString(name)
        // Field order and flags here must match the constructor's reads exactly, or later fields
        // decode from the wrong bytes.
        if(image == null) parcel.writeInt(0)  else { parcel.writeInt(1); image!!.writeToParcel(parcel, flags) }
        if(names == null) parcel.writeInt(0)  else { parcel.writeInt(1); parcel.writeInt(names!!.size) ; names!!.forEach { it.writeToParcel(parcel, flags) }  }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnitArtist> {
        override fun createFromParcel(parcel: Parcel): UnitArtist {
            return UnitArtist(parcel)
        }

        override fun newArray(size: Int): Array<UnitArtist?> {
            return arrayOfNulls(size)
        }
    }
}
