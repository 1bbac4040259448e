/*
 * Wraps an ArtistUnitsData with row flags and a check index, and is Parcelable so Android can
 * flatten and rebuild it. Writes and reads follow one order: type, the nested parcelable, isAdd
 * with its null marker, isCheck, isFollowEnable, checkIndex.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class RegitArtistUnitsData(
        var type: Int,
        var artistUnitsData: ArtistUnitsData,
        var isAdd: Boolean? = false,
        var isCheck: Boolean = false,
        var isFollowEnable: Boolean = true,
        var checkIndex: Int = -1
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt (type)
        // The nested object is read back with readParcelable, and the !! there throws if the
        // parcel holds null.
        parcel.writeParcelable(artistUnitsData, flags)
        // Nullable flag: a single 0 for null, otherwise 1 followed by the value
        val isAdd = isAdd
        if (isAdd == null) {
            parcel.writeInt (0)
        } else {
            parcel.writeInt (1)
            parcel.writeInt (if (isAdd) 1 else 0)
        }
        parcel.writeInt (if (isCheck) 1 else 0)
        parcel.writeInt (if (isFollowEnable) 1 else 0)
        parcel.writeInt (checkIndex)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegitArtistUnitsData> {
            // Any nonzero int reads as true. For isAdd the first int is the null marker, so 1 then
            // 0 reads as false and a lone 0 reads as null.
            override fun createFromParcel(parcel: Parcel) =
                    RegitArtistUnitsData (
                            parcel.readInt(),
                            parcel.readParcelable(RegitArtistUnitsData::class.java.classLoader)!!,
                            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readInt()
                    )

            override fun newArray(size: Int): Array<RegitArtistUnitsData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
