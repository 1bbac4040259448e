/*
 * Describes a notice with category, title, body, registration time and date, and optional attached
 * media, parceled for passing between Android components. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so both must change together. titleTranslate
 * carries the JVM transient modifier, which Gson skips by default, yet it still travels through
 * the parcel.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class NoticesData(
    var id: Long,
    var category: String?,
    var categoryKey: String?,
    var title: String?,
    @Transient
    var titleTranslate: String? = "",
    var content: String?,
    var regTime: String,
    var regDate: Date?,
    var contents : ArrayList<ContentMediaData>?
) : Parcelable {
    /**
     * regTime is declared non-null, so the !! on its read holds for parcels written by
     * writeToParcel; regDate comes back through Java serialization as a nullable Date.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readSerializable() as Date?,
        if (parcel.readInt() == 0) null else mutableListOf<ContentMediaData>().apply {
            // Runs only when the flag was non-zero; the count then tells how many ContentMediaData
            // follow.
            val size = parcel.readInt()
            repeat(size) { add(ContentMediaData.createFromParcel(parcel)) }
        } as ArrayList<ContentMediaData>?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(category)
        parcel.writeString(categoryKey)
        parcel.writeString(title)
        parcel.writeString(titleTranslate)
        parcel.writeString(content)
        parcel.writeString(regTime)
        parcel.writeSerializable(regDate)
        // A 0 flag marks a null list, kept distinct from an empty one, which is written as 1
        // followed by size 0.
        if(contents == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(contents!!.size)
            contents!!.forEach { it.writeToParcel(parcel,flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NoticesData> {
        override fun createFromParcel(parcel: Parcel): NoticesData {
            return NoticesData(parcel)
        }

        override fun newArray(size: Int): Array<NoticesData?> {
            return arrayOfNulls(size)
        }
    }
}
