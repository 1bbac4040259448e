/*
 * Carries one artist unit's details between Android components by turning them into a Parcel and
 * rebuilding them from it. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order and with the same encoding. Nullable booleans and ints are written as an int
 * presence flag followed by the value. The images and the unit artist travel as nested
 * parcelables.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ArtistUnitsData(
    var unitId : Int,
    var logoImage : Image?,
    var unitArtist : UnitArtist,
    var isSolo: Boolean,
    var isNew : Boolean?,
    var isDisable : Boolean?,
    var artistBoardImage : Image?,
    var artistType : String?,
    var openDate : String?,
    var followingCount : Int?,
    var memberNames : ArrayList<String>?,
    var isFree: Boolean = false,
    var fandomName: String? = null
): Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ArtistUnitsData> = object: Parcelable.Creator<ArtistUnitsData> {
            // Reads the fields in exactly the order writeToParcel wrote them. A change on one side
            // must be mirrored on the other, or every later field is read from the wrong position.
            override fun createFromParcel(source: Parcel): ArtistUnitsData {
                val unitId : Int = source.readInt()
                val logoImage : Image? = source.readParcelable(ArtistUnitsData::class.java.classLoader)
                // unitArtist is non-null by type, so writeToParcel always writes an object here,
                // which the !! assertion relies on.
                val unitArtist : UnitArtist = source.readParcelable(ArtistUnitsData::class.java.classLoader)!!
                val isSolo: Boolean = source.readInt()!=0
                // A zero presence flag means null, and no value int follows. Otherwise the next
                // int is the value: ints 1, 0 give false, and a single 0 gives null. isDisable and
                // followingCount use the same scheme.
                val isNew : Boolean? = if(source.readInt()==0) null else (source.readInt()!=0)
                val isDisable : Boolean? = if(source.readInt()==0) null else (source.readInt()!=0)
                val artistBoardImage : Image? = source.readParcelable(ArtistUnitsData::class.java.classLoader)
                val artistType : String? = source.readString()
                val openDate : String? = source.readString()
                val followingCount : Int? = if(source.readInt()==0) null else source.readInt()
                // Pairs with writeStringList, and yields null when a null list was written.
                val memberNames : ArrayList<String>? = source.createStringArrayList()
                val isFree: Boolean = source.readInt()!=0
                val fandomName: String? = source.readString()
                return ArtistUnitsData(
                    unitId,
                    logoImage,
                    unitArtist,
                    isSolo,
                    isNew,
                    isDisable,
                    artistBoardImage,
                    artistType,
                    openDate,
                    followingCount,
                    memberNames,
                    isFree,
                    fandomName
                )
            }
            override fun newArray(size: Int): Array<ArtistUnitsData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because no field holds special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes every property, including the defaulted isFree and fandomName, so a round trip keeps
     * all thirteen values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(unitId)
        dest.writeParcelable(logoImage, flags)
        dest.writeParcelable(unitArtist, flags)
        dest.writeInt(if(isSolo) 1 else 0)
        // Presence flag first, then the value as 1 or 0, matching the conditional double read in
        // createFromParcel.
        if(isNew == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (isNew!!) 1 else 0)
        }
        if(isDisable == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (isDisable!!) 1 else 0)
        }
        dest.writeParcelable(artistBoardImage, flags)
        dest.writeString(artistType)
        dest.writeString(openDate)
        if(followingCount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(followingCount!!)
        }
        dest.writeStringList(memberNames)
        dest.writeInt(if(isFree) 1 else 0)
        dest.writeString(fandomName)
    }
}
