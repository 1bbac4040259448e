/*
 * Pairs an optional user profile with an optional list of FanLogData and parcels both. The list is
 * written as a presence flag, then a count, then each item. createFromParcel follows the same
 * sequence, which keeps a null list distinct from an empty one.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class RecommendFanLog(var userProfile: Profile?, var fanLogs : ArrayList<FanLogData>?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(userProfile, flags)
        // Flag 0 marks a null list, and flag 1 is followed by the size. For two items, the parcel
        // holds the profile, 1, 2, item, item.
        if(fanLogs == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeInt(fanLogs!!.size)
            fanLogs!!.forEach { profile ->
                parcel.writeParcelable(profile, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecommendFanLog> {
        override fun createFromParcel(parcel: Parcel): RecommendFanLog {
            return RecommendFanLog(
                parcel.readParcelable(RecommendFanLog::class.java.classLoader),
                if (parcel.readInt() == 0) null else arrayListOf<FanLogData>().apply {
                    repeat(parcel.readInt()) {
                        // The !! throws if an item reads back as null, so every element that is
                        // written must be non-null.
                        add(parcel.readParcelable<FanLogData>(RecommendFanLog::class.java.classLoader)!!)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<RecommendFanLog?> {
            return arrayOfNulls(size)
        }
    }

}
