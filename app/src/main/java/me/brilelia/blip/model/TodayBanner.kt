/*
 * Holds one banner's image, link, text, date and numeric fields and carries them across an Android
 * Parcel. writeToParcel writes the fields in a fixed order and Creator.createFromParcel reads them
 * back in that same order, so any added, removed or reordered field must change in both places.
 * Strings go through writeString/readString, which carry null themselves, so they need no presence
 * flag.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class TodayBanner(
    var image: Image?,
    var link: String?,
    var title: String?,
    var description: String?,
    var cardTypeId: Int?,
    var date: String?,
    var artistId: Int?,
    var yearDiff: Int,
    var dateDiff: Int,
    var random: Int?
) : Parcelable {

    override fun describeContents() = 0

    // Nullable values are written with a leading 0/1 presence flag
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        if (image == null)
            writeInt(0) else {
            writeInt(1)
            // The nested image is written by Image's own writeToParcel and read by Image.CREATOR,
            // so those two must stay symmetric as well.
            image?.writeToParcel(this, flags)
        }
        writeString(link)
        writeString(title)
        writeString(description)
        if (cardTypeId == null) writeInt(0) else {
            writeInt(1)
            writeInt(cardTypeId!!)
        }
        writeString(date)
        if (artistId == null) writeInt(0) else {
            writeInt(1)
            writeInt(artistId!!)
        }
        // yearDiff and dateDiff are non-null, so they are written bare, with no flag.
        writeInt(yearDiff)
        writeInt(dateDiff)
        if (random == null) writeInt(0) else {
            writeInt(1)
            writeInt(random!!)
        }
    }

    class Creator : Parcelable.Creator<TodayBanner> {
        override fun createFromParcel(parcel: Parcel): TodayBanner = parcel.run {
            // Kotlin evaluates arguments left to right, so each flag is read before its value. For
            // example, cardTypeId 5 is written as 1 then 5 and read back as 5, while null writes
            // only 0 and the value read is skipped.
            TodayBanner(
                if (readInt() == 0) null else Image.CREATOR.createFromParcel(this),
                readString(),
                readString(),
                readString(),
                if (readInt() == 0) null else readInt(),
                readString(),
                if (readInt() == 0) null else readInt(),
                readInt(),
                readInt(),
                if (readInt() == 0) null else readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<TodayBanner>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodayBanner> = Creator()
    }
}
