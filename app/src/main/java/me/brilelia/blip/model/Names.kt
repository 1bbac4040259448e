/*
 * Parcelable record of a code and a name tied to an integer unit id.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class Names(var unitId : Int,var code : String?,var name : String?):Parcelable {
    /**
     * Reads the id, then code, then name, the same order writeToParcel uses; either string may
     * come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()) {
    }
    override fun describeContents(): Int {
        return 0; 
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(unitId)
        parcel.writeString(code)
        parcel.writeString(name)
    }
    companion object CREATOR : Parcelable.Creator<Names>{
        override fun createFromParcel(parcel: Parcel): Names {
            return Names(parcel)
        }

        override fun newArray(size: Int): Array<Names?> {
            return arrayOfNulls(size)
        }
    }
}
