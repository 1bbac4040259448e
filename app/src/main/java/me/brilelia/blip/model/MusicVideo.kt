/*
 * Holds one music video's song, view counts, status, speed and optional extras, and flattens them
 * into a Parcel and back. The Parcel carries no field names, so writeToParcel and createFromParcel
 * must visit the fields in exactly the same order. Each nullable value except the two strings is
 * preceded by a 1 or 0 marker.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class MusicVideo (var song:Song,
                       var viewCount:ViewCount,
                       var viewCountPerMinute: Double,
                       var status: Int,
                       var message:String?,
                       var path:String?,
                       var speed: Int,
                       var daysToExceed: Double?,
                       var image:Image?,
                       var isFirst: Boolean?) :ArchiveObject(), Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Song and ViewCount write their own fields inline here, so their creators must be called
        // at the same point when reading.
        song.writeToParcel(parcel, flags)
        viewCount.writeToParcel(parcel, flags)
        parcel.writeDouble(viewCountPerMinute)
        parcel.writeInt(status)
        parcel.writeString(message)
        parcel.writeString(path)
        parcel.writeInt(speed)
        // A lone 0 marker means null; otherwise 1 comes first, so 2.5 is written as 1 then 2.5.
        daysToExceed?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        }?: run {
            parcel.writeInt(0)
        }
        image?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        }?: run {
            parcel.writeInt(0)
        }
        isFirst?.let {
            parcel.writeInt(1)
            // The Boolean travels as an Int after its marker, so true becomes 1, 1 and false
            // becomes 1, 0.
            parcel.writeInt(if (it) 1 else 0)
        }?: run {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<MusicVideo> {
        override fun createFromParcel(parcel: Parcel): MusicVideo {
            return MusicVideo(
                    Song.CREATOR.createFromParcel(parcel),
                    ViewCount.CREATOR.createFromParcel(parcel),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<MusicVideo?> {
            return arrayOfNulls(size)
        }
    }

}
