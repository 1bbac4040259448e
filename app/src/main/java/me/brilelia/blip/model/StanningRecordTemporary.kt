/*
 * Carries a draft record's title, description, chosen media and group ids between Android
 * components by flattening it into a Parcel. writeToParcel and Creator.createFromParcel must agree
 * on field order: two strings, then a media count followed by each media item, then a string list.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class StanningRecordTemporary (
    var title : String,
    var description : String,
    var selectImageScheduleList : ArrayList<Media>,
    var stanningRecordGroupIdList : ArrayList<String>
) :
    Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StanningRecordTemporary> = StanningRecordTemporary.Creator()
    }

    class Creator : Parcelable.Creator<StanningRecordTemporary> {
        override fun createFromParcel(parcel: Parcel): StanningRecordTemporary {
            // The !! makes reading throw if a null string was stored at this position, even though
            // title is non-null on the write side.
            val title = parcel.readString()!!
            val description = parcel.readString()!!
            // Media entries are written as a count followed by each item
            val size = parcel.readInt()
            val selectImageScheduleList = ArrayList<Media>(size)
            for (i in 0 until size) {
                // Reads each Media inline through its CREATOR, relying on Media's writeToParcel
                // emitting the same fields in the same order.
                selectImageScheduleList.add(Media.CREATOR.createFromParcel(parcel))
            }
            val stanningRecordGroupIdList = parcel.createStringArrayList()!!
            return StanningRecordTemporary(title, description, selectImageScheduleList, stanningRecordGroupIdList)
        }

        override fun newArray(size: Int): Array<StanningRecordTemporary?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)

        parcel.writeInt(selectImageScheduleList.size)
        selectImageScheduleList.forEach { media ->
            media.writeToParcel(parcel, flags)
        }

        parcel.writeStringList(stanningRecordGroupIdList)
    }
}
