/*
 * Carries a dashboard card through a Parcel as its title, then an item count, then each
 * ArchiveData in turn; the creator reads in the same order, so the writer and reader must change
 * together.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One titled card of a dashboard: a row of contents.
 */
data class ArchiveDataList(
    var title: String = "",
    var list: ArrayList<ArchiveData> = ArrayList()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(list.size)
        // Each item writes itself directly with no class-name header, which is why the reader
        // calls ArchiveData.createFromParcel rather than readParcelable.
        list.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ArchiveDataList> {
        override fun createFromParcel(parcel: Parcel): ArchiveDataList {
            val title = parcel.readString() ?: ""
            val list = ArrayList<ArchiveData>()
            // The count read first decides how many ArchiveData records follow.
            repeat(parcel.readInt()) { list.add(ArchiveData.createFromParcel(parcel)) }
            return ArchiveDataList(title, list)
        }

        override fun newArray(size: Int): Array<ArchiveDataList?> = arrayOfNulls(size)
    }
}
