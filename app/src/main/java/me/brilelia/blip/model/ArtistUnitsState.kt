/*
 * Holds one unit's display figures and turns them into a Parcel and back. The nullable image,
 * isFirst and rank are each preceded by an int presence flag. The image is written inline through
 * its own writeToParcel, not as a tagged parcelable, so reader and writer must stay in step.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ArtistUnitsState(
    var name : String?,
    var count : Int,
    var image : Image?,
    var isFirst : Boolean?,
    var percentage: String?,
    var percentageTop: String?,
    var rank : Int?
): Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ArtistUnitsState> = object: Parcelable.Creator<ArtistUnitsState> {
            override fun createFromParcel(source: Parcel): ArtistUnitsState {
                val name : String? = source.readString()
                val count : Int = source.readInt()
                // When the flag is 1, Image.CREATOR reads the image fields directly from the
                // current position, matching the inline write in writeToParcel.
                val image : Image?
                if(source.readInt()==0){
                    image = null
                }else{
                    image = Image.CREATOR.createFromParcel(source)
                }
                // A 0 flag means null, and no second int is read.
                val isFirst : Boolean? = if(source.readInt()==0) null else (source.readInt()!=0)
                val percentage : String? = source.readString()
                val percentageTop : String? = source.readString()
                // A rank of 3 arrives as ints 1, 3, and a null rank as a single 0.
                val rank : Int? = if(source.readInt()==0) null else source.readInt()
                return ArtistUnitsState(name, count, image, isFirst, percentage, percentageTop, rank)
            }
            override fun newArray(size: Int): Array<ArtistUnitsState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(count)
        // An inline write skips the class-name header that writeParcelable would add, so the image
        // must be read back with Image.CREATOR and not with readParcelable.
        if(image == null) { dest.writeInt(0) } else {
            dest.writeInt(1)
            image!!.writeToParcel(dest, flags)
        }
        // Flag and value are written by two separate checks, which together must match the single
        // conditional read in createFromParcel.
        if(isFirst == null) dest.writeInt(0) else dest.writeInt(1)
        if(isFirst!=null) dest.writeInt(if (isFirst!!) 1 else 0)
        dest.writeString(percentage)
        dest.writeString(percentageTop)
        if(rank == null) dest.writeInt(0) else dest.writeInt(1)
        if(rank!=null) dest.writeInt(rank!!)
    }
}
