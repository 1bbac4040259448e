/*
 * Holds one collection's metadata, media list and per-user like, pin, translation and animation
 * state, and flattens it into an Android Parcel so it can pass between components. writeToParcel
 * emits every field in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in exactly that order. Lists go out as a count followed by their entries, and the
 * nullable artistIds and isFirst carry a leading presence flag.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class CollectionsData(

    var collectionId: Long,

    var artistIds: ArrayList<Int>?,

    var type: Int,

    var author: Profile?,

    var title: String,

    var coverImage: Image,

    var tags: ArrayList<Tag>,

    var medias: ArrayList<Media>,

    var viewCount: Int,

    var likeCount: Int,

    var commentCount: Int,

    var myLikeState: Int,

    var myPinState: Int,

    var regTime: String,

    var regDate: Date?,

    var unitId: Int,

    var artistName: String? = "",

    @Transient var titleTranslate: String? = "",

    var isTranslate: Boolean = false,

    var isTranslateSuccess: Boolean = false,

    var translateCode: String? = "",

    var lang: String? = "",

    var isFirst: Boolean? = null,

    var isAnimationDone: Boolean = false

): ArchiveObject(), Parcelable {

    // Nullable values are preceded by a presence flag: 0 for null, 1 for a value.
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        if (parcel.readInt() == 0) null
        else (0 until parcel.readInt()).map { parcel.readInt() }.toCollection(ArrayList<Int>()),
        parcel.readInt(),
        parcel.readParcelable(CollectionsData::class.java.classLoader),
        parcel.readString()!!,
        parcel.readParcelable<Image>(CollectionsData::class.java.classLoader)!!,
        (0 until parcel.readInt()).map {
            // The preceding count decides how many entries are read; the cast only relabels the
            // element type as non-null.
            parcel.readParcelable<Tag>(CollectionsData::class.java.classLoader) }.toCollection(ArrayList<Tag?>()) as ArrayList<Tag>,
        (0 until parcel.readInt()).map {
            parcel.readParcelable<Media>(CollectionsData::class.java.classLoader) }.toCollection(ArrayList<Media?>()) as ArrayList<Media>,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readSerializable() as Date?,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()!=0,
        parcel.readInt()!=0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()!=0,
        parcel.readInt()!= 0
    )

    /**
     * Each write must line up with a read in the Parcel constructor, so adding, dropping or
     * reordering a field on one side shifts every later value. For artistIds [3, 7] this emits 1,
     * 2, 3, 7; for null it emits a single 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(collectionId)
        if (artistIds == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(artistIds!!.size)
            artistIds!!.forEach { parcel.writeInt(it) }
        }
        parcel.writeInt(type)
        // A null author is written as a null parcelable and read back as null.
        parcel.writeParcelable(author, flags)
        parcel.writeString(title)
        parcel.writeParcelable(coverImage, flags)
        parcel.writeInt(tags.size)
        tags.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(medias.size)
        medias.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(viewCount)
        parcel.writeInt(likeCount)
        parcel.writeInt(commentCount)
        parcel.writeInt(myLikeState)
        parcel.writeInt(myPinState)
        parcel.writeString(regTime)
        // The Date goes through Serializable, so a null regDate is stored and returned as null.
        parcel.writeSerializable(regDate)
        parcel.writeInt(unitId)
        parcel.writeString(artistName)
        // The parcel carries titleTranslate despite its @Transient annotation, which affects only
        // Java serialization.
        parcel.writeString(titleTranslate)
        parcel.writeInt(if (isTranslate) 1 else 0)
        parcel.writeInt(if (isTranslateSuccess) 1 else 0)
        parcel.writeString(translateCode)
        parcel.writeString(lang)
        // Three states: null writes 0, true writes 1 then 1, and false writes 1 then 0.
        if (isFirst == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFirst == true) 1 else 0)
        }
        parcel.writeInt(if (isAnimationDone) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances, and newArray returns an array of nulls
     * for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<CollectionsData> {
        override fun createFromParcel(parcel: Parcel): CollectionsData {
            return CollectionsData(parcel)
        }

        override fun newArray(size: Int): Array<CollectionsData?> {
            return arrayOfNulls(size)
        }
    }
}
