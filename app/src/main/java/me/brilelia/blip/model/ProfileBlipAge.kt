/*
 * Pairs an age value and its display name with a checked flag, and carries all three through an
 * Android Parcel. Fields are written and read by position in the order flag, age, name, so both
 * methods must change together.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ProfileBlipAge (
    var isChecked : Boolean,
    var age : Int,
    var ageName : String

) : Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as 1 or 0; on reading, any non-zero int becomes true.
        parcel.writeInt(if(isChecked){1} else {0})
        parcel.writeInt(age)
        parcel.writeString(ageName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileBlipAge> {
        override fun createFromParcel(parcel: Parcel): ProfileBlipAge {
            return ProfileBlipAge(
                with(parcel.readInt()){
                    when(this){
                        0 -> false
                        else -> true
                    }
                },
                parcel.readInt(), parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProfileBlipAge?> {
            return arrayOfNulls(size)
        }
    }

}
