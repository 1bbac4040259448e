/*
 * Holds one A-or-B topic, with its two options, counts, time fields, result and per-item
 * translation and animation flags, and makes it Parcelable so it can be passed between Android
 * components. The parcel constructor and writeToParcel form one matched pair: the constructor
 * reads each value in exactly the order writeToParcel writes it. Adding, removing or reordering a
 * property therefore needs the same change in both places, or every later value is read into the
 * wrong field. CREATOR is the entry point Android uses to rebuild instances from a Parcel.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Being a data class, equality, hashCode and copy cover every constructor property, including the
 * translation and animation flags.
 */
data class TopicAOrB(
    var topicId: Long,
    var author: Profile?,
    var title: String,
    var artistIds: ArrayList<Int>?,
    var viewCount: Int,
    var likeCount: Int,
    var commentCount: Int,
    var myLikeState: Int,
    var myPinState: Int,
    var regTime: String?,
    var regDate: Date?,
    var startTime: String?,
    var startDate: Date?,
    var endTime: String?,
    var endDate: Date?,
    var aOptionTitle: String?,
    var aOptionImage: Image?,
    var bOptionTitle: String?,
    var bOptionImage: Image?,
    var result: TopicAOrBResult?,
    var unitId: Int,
    var artistName: String? = "",
    @Transient var titleTranslate: String? = "",
    @Transient var aOptionTitleTranslate: String? = "",
    @Transient var bOptionTitleTranslate: String? = "",
    var isTranslate: Boolean = false,
    var isTranslateSuccess: Boolean = false,
    var translateCode: String? = "",
    var lang: String? = "",
    var isAnimation: Boolean = false,
    var isFirst: Boolean? = null,
    var isAnimationDone: Boolean = false
) : TopicObject(), Parcelable {
    /**
     * Nested Parcelables (author, both option images and result) are loaded with this class's
     * classloader, and the Date fields come back through readSerializable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readParcelable(TopicAOrB::class.java.classLoader),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val tmpArtistIds = ArrayList<Int>(size)
            repeat(size) {
                tmpArtistIds.add(parcel.readInt())
            }
            tmpArtistIds
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readSerializable() as Date?,
        parcel.readString(),
        parcel.readSerializable() as Date?,
        parcel.readString(),
        parcel.readSerializable() as Date?,
        parcel.readString(),
        parcel.readParcelable(TopicAOrB::class.java.classLoader),
        parcel.readString(),
        parcel.readParcelable(TopicAOrB::class.java.classLoader),
        parcel.readParcelable(TopicAOrB::class.java.classLoader),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    /**
     * Nullable Booleans and lists get an extra presence int, so null can be told apart from false
     * or empty when the values are read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(topicId)
        parcel.writeParcelable(author, flags)
        parcel.writeString(title)
        // For artistIds [3, 7] this writes 1, 2, 3, 7; for null it writes only 0.
        if (artistIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(artistIds!!.size)
            artistIds!!.forEach {
                parcel.writeInt(it)
            }
        }

        parcel.writeInt(viewCount)
        parcel.writeInt(likeCount)
        parcel.writeInt(commentCount)
        parcel.writeInt(myLikeState)
        parcel.writeInt(myPinState)
        parcel.writeString(regTime)
        parcel.writeSerializable(regDate)
        parcel.writeString(startTime)
        parcel.writeSerializable(startDate)
        parcel.writeString(endTime)
        parcel.writeSerializable(endDate)
        parcel.writeString(aOptionTitle)
        parcel.writeParcelable(aOptionImage, flags)
        parcel.writeString(bOptionTitle)
        parcel.writeParcelable(bOptionImage, flags)
        parcel.writeParcelable(result, flags)
        parcel.writeInt(unitId)
        parcel.writeString(artistName)
        // @Transient only affects JVM serialization, so these translated texts are still written
        // to and restored from the parcel.
        parcel.writeString(titleTranslate)
        parcel.writeString(aOptionTitleTranslate)
        parcel.writeString(bOptionTitleTranslate)
        parcel.writeInt(if (isTranslate) 1 else 0)
        parcel.writeInt(if (isTranslateSuccess) 1 else 0)
        parcel.writeString(translateCode)
        parcel.writeString(lang)
        parcel.writeInt(if (isAnimation) 1 else 0)
        // Three states for isFirst: null writes 0; false writes 1 then 0; true writes 1 then 1.
        if (isFirst == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFirst!!) 1 else 0)
        }
        parcel.writeInt(if (isAnimationDone) 1 else 0)
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<TopicAOrB> {
        override fun createFromParcel(parcel: Parcel): TopicAOrB {
            return TopicAOrB(parcel)
        }

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<TopicAOrB?> {
            return arrayOfNulls(size)
        }
    }

}
