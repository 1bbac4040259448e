/*
 * Describes one media item and flattens it into a Parcel and back. Each nullable Int or nested
 * object is preceded by an Int flag, 0 for null and 1 for present. The constructor reads that flag
 * first to decide whether a value follows, so writer and reader must keep the same field sequence.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class Media(
        var mediaType: String,
        var image : Image?,
        var path: String? = "",
        var duration : Int? = 0,
        var description : String? = "",
        var source : MediaSource? = MediaSource(0,""),
        var width : Int? = 0,
        var height : Int? = 0,
        @Transient var descriptionTranslate : String? = null,
        var isCover : Boolean = false
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Media> {
        override fun createFromParcel(parcel: Parcel): Media {
            return Media(parcel)
        }

        override fun newArray(size: Int): Array<Media?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Within each argument the flag is read before its value. For example, a duration written as 1
     * then 30 is read as flag 1, then 30, while a flag of 0 yields null and consumes nothing
     * further.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel?.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else MediaSource.CREATOR?.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel?.readInt(),
            if (parcel.readInt() == 0) null else parcel?.readInt(),
            parcel.readString(),
            parcel?.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mediaType)
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image?.writeToParcel(parcel, flags)
        }

        parcel.writeString(path)

        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            duration?.let { parcel.writeInt(it) }
        }

        parcel.writeString(description)
        if (source == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            source?.writeToParcel(parcel, flags)
        }

        if (width == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            width?.let { parcel.writeInt(it) }
        }

        if (height == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            height?.let { parcel.writeInt(it) }
        }

        // @Transient does not stop this manual Parcel write, so the translated description still
        // travels with the parcel.
        parcel.writeString(descriptionTranslate)
        // isCover is stored as 1 or 0, and the reader treats any nonzero Int as true.
        if(isCover){
            parcel.writeInt(1)
        }else{
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
