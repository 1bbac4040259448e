/*
 * Holds an optional chitchat count and a list of ChitchatData, and moves both through a Parcel.
 * The count goes behind a 1 or 0 null marker, then the list as its size followed by each item, and
 * createFromParcel reads them back in that order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class MyChitchatData(var chitchatCount: Int?,
                          var chitchats: ArrayList<ChitchatData>
) :Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        chitchatCount?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        }?: run {
            dest.writeInt(0)
        }

        dest.writeInt(chitchats.size)
       chitchats.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MyChitchatData> {
        override fun createFromParcel(parcel: Parcel): MyChitchatData {
            val count = parcel.readInt()
            // A 0 marker means the count was null and no value follows it.
            val chitchatCount = if(count == 0) null else parcel.readInt()
            val chitchatSize = parcel.readInt()
            val chitchats =  ArrayList<ChitchatData>(chitchatSize)

            repeat(chitchatSize){
                chitchats.add(ChitchatData.CREATOR.createFromParcel(parcel))
            }

            return MyChitchatData(chitchatCount, chitchats)
        }

        override fun newArray(size: Int): Array<MyChitchatData?> {
            return arrayOfNulls(size)
        }
    }
}
