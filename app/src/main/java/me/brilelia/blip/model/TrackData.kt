/*
 * Describes one track with an id, a song name, optional artist names and image, and a checked
 * flag, and serializes it to a Parcel. The nullable list and image are each written as a 0/1 flag
 * followed by their content, and createFromParcel reads the same sequence back, passing each item
 * to the Names and Image creators.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class TrackData(
    var id: Long,
    var songName: String?,
    var artistName: ArrayList<Names>?,
    var image: Image?,
    var isCheck: Boolean
) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(songName)
        // Two artists write 1, 2, then each Names in turn; a null list writes only 0.
        artistName.let {
            if (it==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        image.let {
            if (it==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                // The Image writes its fields inline, so Image.CREATOR must read back exactly what
                // it wrote.
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (isCheck) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrackData> {
        override fun createFromParcel(parcel: Parcel): TrackData {
            return TrackData(
                parcel.readLong(),
                parcel.readString(),
                // presence flag, then list size, then the items
                parcel.readInt().takeIf { it != 0 }?.let {
                    val size = parcel.readInt()
                    // The list is given the read count as its capacity, and the loop adds exactly
                    // that many items.
                    ArrayList<Names>(size).apply {
                        repeat(size) { this.add(Names.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.readInt().takeIf { it != 0 }?.let {
                    Image.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TrackData?> {
            return arrayOfNulls(size)
        }
    }
}
