/*
 * Flattens one content item (ids, author, text, media list, pin counts, times, flags and
 * translation fields) into an Android Parcel and rebuilds it from one. A Parcel stores no field
 * names, so writeToParcel and CREATOR.createFromParcel must handle the same fields in the same
 * order with the same encoding. Adding or reordering a property means changing both methods.
 * Author and Media values are written inline by their own writeToParcel and read back by their own
 * CREATOR.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class RadarsData(
    var contentId: Long,
    var source: Int,
    var author: Author?,
    var title: String,
    var content: String,
    var path: String,
    var isVideo: Boolean?,
    var medias: ArrayList<Media>,
    var pinCount: Int,
    var myPinState: Int,
    var writtenTime: String?,
    var writtenDate: Date?,
    var regTime: String?,
    var regDate: Date?,
    var isHot: Boolean?,
    var isOfficial: Boolean?,
    var random: Int? = 0,
    var isAnimPlay: Boolean? = false,
    var unitId: Int,
    var artistName: String? = "",
    @Transient var titleTranslate: String? = "",
    @Transient var contentTranslate: String? = "",
    var isTranslate: Boolean = false,
    var isTranslateSuccess: Boolean = false,
    var translateCode: String? = ""
) : ArchiveObject(), Parcelable {

    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(contentId)
        parcel.writeInt(source)
        // Calling run on the Unit result of writeInt(1) only orders the author payload after its
        // presence flag.
        if (author == null) parcel.writeInt(0) else parcel.writeInt(1).run { author?.writeToParcel(parcel, flags) }
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(path)
        // true is encoded as 1 then 1, false as 1 then 0, and null as a single 0, which is the
        // pattern the reader expects.
        if (isVideo == null) parcel.writeInt(0) else parcel.writeInt(1).run { parcel.writeInt(if (isVideo!!) 1 else 0) }
        // The count is written first so the reader knows how many Media entries follow; an empty
        // list writes just 0.
        with(medias.size) {
            parcel.writeInt(this)
            medias.onEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(pinCount)
        parcel.writeInt(myPinState)
        parcel.writeString(writtenTime)
        // Dates go through Java serialization, and a null Date is written and read back as null.
        parcel.writeSerializable(writtenDate)
        parcel.writeString(regTime)
        parcel.writeSerializable(regDate)
        if (isHot == null) parcel.writeInt(0) else parcel.writeInt(1).run { parcel.writeInt(if (isHot!!) 1 else 0) }
        if (isOfficial == null) parcel.writeInt(0) else parcel.writeInt(1).run { parcel.writeInt(if (isOfficial!!) 1 else 0) }
        if (random == null) parcel.writeInt(0) else parcel.writeInt(1).run { parcel.writeInt(random!!) }
        if (isAnimPlay == null) parcel.writeInt(0) else parcel.writeInt(1).run { parcel.writeInt(if (isAnimPlay!!) 1 else 0) }
        parcel.writeInt(unitId)
        parcel.writeString(artistName)
        parcel.writeString(titleTranslate)
        parcel.writeString(contentTranslate)
        // Non-null booleans take a single int with no presence flag.
        parcel.writeInt(if (isTranslate) 1 else 0)
        parcel.writeInt(if (isTranslateSuccess) 1 else 0)
        parcel.writeString(translateCode)
    }

    /**
     * Returning 0 reports no special contents, such as file descriptors, in the flattened form.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RadarsData> {
        override fun createFromParcel(parcel: Parcel): RadarsData {
            // title, content and path are read with !!, so a null string for any of them throws.
            // MutableList runs its initializer once per index in order, so the Media entries are
            // consumed one after another before being copied into an ArrayList.
            return RadarsData(
                parcel.readLong(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else Author.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                with(MutableList(parcel.readInt()) { Media.CREATOR.createFromParcel(parcel) }) { ArrayList(this) },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        /**
         * Returns an all-null array of the requested size, which the caller fills.
         */
        override fun newArray(size: Int): Array<RadarsData?> {
            return arrayOfNulls(size)
        }
    }
}
