/*
 * Lets a guide entry (three strings and two ints) travel through an Android Parcel. writeToParcel
 * and the nested Creator must keep the same field order, because a Parcel is read back strictly in
 * the order it was written.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class GuideData(var type: String,
                     var title: String,
                     var description: String,
                     var resId: Int = 0,
                     var animResId: Int = 0) : Parcelable {

    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<GuideData> = Creator()
    }

    class Creator :Parcelable.Creator<GuideData>{
        /**
         * Reads the type, title and description strings, then resId and animResId, in the order
         * writeToParcel writes them; a null string makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel): GuideData =
                GuideData(parcel.readString()!!
                        ,parcel.readString()!!
                        ,parcel.readString()!!
                        ,parcel.readInt()
                        ,parcel.readInt())

        override fun newArray(size: Int): Array<GuideData?> = arrayOfNulls(size)

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(title)
        out.writeString(description)
        out.writeInt(resId)
        out.writeInt(animResId)
    }
}
