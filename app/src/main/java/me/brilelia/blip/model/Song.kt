/*
 * Holds a song's id, optional raw id, title, artist list and image, and converts them to and from
 * a Parcel. Each nullable field is written as a 0 or 1 presence flag before its value, and
 * createFromParcel consumes the same sequence. Adding or reordering a field means changing both
 * methods together.
 */
package me.brilelia.blip.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class Song(
    var id: Long,
    var rawId: Long?,
    var title: String?,
    var mainArtists: ArrayList<UnitArtist>?,
    var image: Image?
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Write order is id, rawId flag and value, title, artists flag with count and each artist,
     * then image flag and value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        val rawIdParcel = rawId
        // A Long has no null encoding in the Parcel, so the flag tells the reader whether a long
        // follows.
        if (rawIdParcel == null) { dest.writeInt(0) }
        else {
            dest.writeInt(1)
            dest.writeLong(rawIdParcel)
        }
        dest.writeString(title)
        val mainArtistsParcel = mainArtists
        if (mainArtists == null) { dest.writeInt(0) }
        else {
            dest.writeInt(1)
            // The count comes first so the reader knows how many UnitArtist entries to build. An
            // empty list writes 1 then 0 and reads back as an empty list, not null.
            dest.writeInt(mainArtistsParcel!!.size)
            for (unitArtist in mainArtistsParcel) {
                unitArtist.writeToParcel(dest, flags)
            }
        }
        val imageParcel = image
        if (imageParcel == null) { dest.writeInt(0) }
        else {
            dest.writeInt(1)
            imageParcel.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Song> {
        override fun createFromParcel(source: Parcel): Song {
            val id = source.readLong()
            var rawId: Long? = null
            if (source.readInt() != 0) {
                rawId = source.readLong()
            }
            val title = source.readString()
            var mainArtists: ArrayList<UnitArtist>? = null
            if (source.readInt() != 0) {
                val size = source.readInt()
                // Presizing with the written count lets the artists be appended in their original
                // order without regrowth.
                mainArtists = ArrayList<UnitArtist>(size)
                for (i in 0 until size) {
                    mainArtists.add(UnitArtist.CREATOR.createFromParcel(source))
                }
            }
            var image: Image? = null
            if (source.readInt() != 0) {
                image = Image.CREATOR.createFromParcel(source)
            }
            return Song(id, rawId, title, mainArtists, image)
        }

        override fun newArray(size: Int): Array<Song?> = arrayOfNulls<Song?>(size)
    }
}
