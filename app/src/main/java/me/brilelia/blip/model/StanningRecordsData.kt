/*
 * Lets a record with an optional author, category, content, images and dates pass through a
 * Parcel, while also extending ArchiveObject. Nullable nested objects are written as a 0 or 1
 * presence flag before their contents. writeToParcel and Creator.createFromParcel must read and
 * write fields in exactly the same order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class StanningRecordsData (
    var id: Long,
    var author: Profile?,
    var category: String?,
    var title: String,
    var content: String?,
    var images: ArrayList<Image>?,
    var isPublic: Boolean,
    var regTime: String?,
    var regDate: Date?
): ArchiveObject(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StanningRecordsData> = StanningRecordsData.Creator()
    }

    class Creator : Parcelable.Creator<StanningRecordsData> {
        override fun createFromParcel(parcel: Parcel): StanningRecordsData {
            val id = parcel.readLong()
            // Reads the presence flag written by writeToParcel. A 0 means the author was null and
            // no Profile data follows, so nothing more is read for this field.
            val author = if (parcel.readInt() == 0) null else Profile.CREATOR.createFromParcel(parcel)
            val category = parcel.readString()
            val title = parcel.readString()!!
            val content = parcel.readString()
            // Images use two ints, a presence flag and then a count. For example, 1 and 2 are
            // followed by two Image entries, while a flag of 0 yields null rather than an empty
            // list.
            val images = if (parcel.readInt() == 0) null
            else arrayListOf<Image>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(Image.CREATOR.createFromParcel(parcel))
                }
            }
            // Booleans are stored as ints, 1 for true and 0 for false.
            val isPublic = parcel.readInt() != 0
            val regTime = parcel.readString()
            val regDate = parcel.readSerializable() as Date?
            return StanningRecordsData(id, author, category, title, content, images, isPublic, regTime, regDate)
        }

        override fun newArray(size: Int): Array<StanningRecordsData?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(id)

            if (author == null) {
                writeInt(0)
            } else {
                writeInt(1)
                author!!.writeToParcel(this, flags)
            }

            writeString(category)
            writeString(title)
            writeString(content)

            if (images == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(images!!.size)
                images!!.forEach {
                    it.writeToParcel(this, flags)
                }
            }

            writeInt(if(isPublic) 1 else 0)
            writeString(regTime)
            writeSerializable(regDate)
        }
    }
}
