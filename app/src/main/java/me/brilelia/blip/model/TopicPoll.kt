/*
 * Holds one topic poll (author, title, artist ids, counts, like and pin states, schedule times and
 * dates, options, result, and translation and animation flags) and carries it across Android
 * parcels. writeToParcel writes the fields in a fixed order, and the CREATOR's createFromParcel
 * reads them back in that same order as constructor arguments, so the two must always be changed
 * together. Nullable lists and the nullable isFirst are preceded by a presence int, booleans
 * travel as 0/1 ints, and dates travel as Serializable values.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Parameters from artistName onward have defaults, so callers can build a poll without any
 * translation or animation state.
 */
data class TopicPoll(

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

        var options: ArrayList<TopicOption>?,

        var allowsMultipleSelection: Boolean,

        var result: TopicPollResult?,

        var unitId: Int,

        var artistName: String? = "",

        @Transient
        var titleTranslate: String? = "",

        var isTranslate: Boolean = false,

        var isTranslateSuccess: Boolean = false,

        var translateCode: String? = "",

        var lang: String? = "",

        var isAnimation: Boolean = false,

        var isAgain: Boolean = false,

        var isFirst: Boolean? = null,

        var isAnimationDone: Boolean = false

): TopicObject(), Parcelable {

    // Not part of the constructor, so not parcelled and not compared
    var isExtend: Boolean = false

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it rebuilds a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<TopicPoll> {

        /**
         * Arguments are read positionally, matching writeToParcel one to one; a single extra or
         * missing read shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel) = TopicPoll(
                parcel.readLong(),
                parcel.readParcelable(TopicPoll::class.java.classLoader),
                parcel.readString()!!,

                if (parcel.readInt() == 0) null else {
                    // A presence flag of 1 is followed by the size and then the ints, so [3, 7]
                    // arrives as 1, 2, 3, 7 and null as a single 0.
                    val listSize = parcel.readInt()
                    val list = ArrayList<Int>(listSize)
                    for (i in 0 until listSize)
                        list.add(parcel.readInt())
                    list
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

                if (parcel.readInt() == 0) null else {
                    val listSize = parcel.readInt()
                    val list = ArrayList<TopicOption>(listSize)
                    for (i in 0 until listSize)
                        // Each option is read back through the class loader so its own CREATOR can
                        // be found.
                        list.add(parcel.readParcelable<TopicOption>(TopicPoll::class.java.classLoader)!!)
                    list
                },

                parcel.readInt() != 0,
                parcel.readParcelable(TopicPoll::class.java.classLoader),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else {
                    // The second int is read only when the first was nonzero, which gives three
                    // states: 0 is null, 1,0 is false, 1,1 is true.
                    parcel.readInt() != 0
                },
                parcel.readInt() != 0)

        /**
         * Android uses this to size arrays of parcelled polls; the slots start as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<TopicPoll>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(topicId)
        parcel.writeParcelable(author, flags)
        // Title is non-null here, which createFromParcel relies on when it applies !! to the
        // string it reads.
        parcel.writeString(title)

        if (artistIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Size goes before the elements so the reader knows how many ints to consume.
            parcel.writeInt(artistIds!!.size)
            for (artistId in artistIds!!)
                parcel.writeInt(artistId)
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

        if (options == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(options!!.size)
            for (option in options!!)
                parcel.writeParcelable(option, flags)
        }

        // Booleans are encoded as 1 or 0; the reader treats any nonzero value as true.
        parcel.writeInt(if(allowsMultipleSelection) 1 else 0)
        parcel.writeParcelable(result, flags)
        parcel.writeInt(unitId)
        parcel.writeString(artistName)
        // The value is still written even though the property is marked @Transient, because this
        // method writes it explicitly.
        parcel.writeString(titleTranslate)
        parcel.writeInt(if(isTranslate) 1 else 0)
        parcel.writeInt(if(isTranslateSuccess) 1 else 0)
        parcel.writeString(translateCode)
        parcel.writeString(lang)
        parcel.writeInt(if(isAnimation) 1 else 0)
        parcel.writeInt(if(isAgain) 1 else 0)
        if (isFirst == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFirst!!) 1 else 0)
        }
        parcel.writeInt(if(isAnimationDone) 1 else 0)
    }

    /**
     * Zero tells Android the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0
}
