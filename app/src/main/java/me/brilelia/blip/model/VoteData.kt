/*
 * Holds a record of ids, an optional list of Names, an optional Image, a title and a check flag,
 * and moves it through an Android Parcel. writeToParcel and createFromParcel must keep the same
 * field order, with a 0/1 presence flag before each nullable list or object.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class VoteData(
    var id: Long,
    var category: Int,
    var unitId: Int,
    var scheduleId: Long,
    var name: ArrayList<Names>?,
    var image: Image?,
    var title: String?,
    var isCheck: Boolean
): Parcelable {
    /**
     * Named CREATOR so that Android's Parcelable machinery can find it.
     */
    companion object CREATOR: Parcelable.Creator<VoteData> {
        override fun createFromParcel(parcel: Parcel): VoteData {
            val id = parcel.readLong()
            val category = parcel.readInt()
            val unitId = parcel.readInt()
            val scheduleId = parcel.readLong()
            // A flag of 0 means the list was null. Otherwise a size and then that many records
            // follow; for example, flag 1 and size 2 are followed by two Names.
            val name: ArrayList<Names>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val tempArr: ArrayList<Names> = ArrayList(size)
                for (i in 0 until size) {
                    tempArr.add(Names.createFromParcel(parcel))
                }
                tempArr
            }

            val image = if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel)
            val title = parcel.readString()
            // Any non-zero int is read as true.
            val isCheck = parcel.readInt() != 0

            return VoteData(id, category, unitId, scheduleId, name, image, title, isCheck)
        }

        override fun newArray(size: Int): Array<VoteData?> {
            return arrayOfNulls(size)
        }

    }


    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(category)
        out.writeInt(unitId)
        out.writeLong(scheduleId)
        // The field order and flags here must mirror createFromParcel, or every later read shifts.
        if(name == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(name!!.size)
            name!!.forEach {
                it.writeToParcel(out, flags)
            }
        }

        if(image == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            image!!.writeToParcel(out, flags)
        }

        out.writeString(title)
        out.writeInt(if(isCheck) 1 else 0)
    }
}
