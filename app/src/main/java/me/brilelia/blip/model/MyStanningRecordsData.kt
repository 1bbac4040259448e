/*
 * Carries an optional log count and a list of StanningRecordsData through a Parcel. writeToParcel
 * writes a presence flag, then the count when it is set, then the list size and each element in
 * order. The Parcel constructor, reached through CREATOR, reads the same fields in the same order,
 * so the two sides must change together.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class MyStanningRecordsData(
    var stanningLogCount: Int?,
    var stanningLogs: ArrayList<StanningRecordsData>
) : Parcelable {
    /**
     * The count is rebuilt from its flag: 0 gives null, and any other value reads the next int.
     * For example, 7 arrives as 1, 7, while null arrives as a lone 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        arrayListOf<StanningRecordsData>().also { list ->
            parcel.readInt().let { size ->
                for (i in 0 until size) {
                    list.add(StanningRecordsData.CREATOR.createFromParcel(parcel))
                }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, followed by the value only when it is set
        parcel.writeInt(if (stanningLogCount == null) 0 else 1)
        stanningLogCount?.let { parcel.writeInt(it) }
        parcel.writeInt(stanningLogs.size)
        stanningLogs.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyStanningRecordsData> {
            override fun createFromParcel(parcel: Parcel): MyStanningRecordsData {
                return MyStanningRecordsData(parcel)
            }

            override fun newArray(size: Int): Array<MyStanningRecordsData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
