/*
 * Holds one fan log entry and moves it between Android components as a Parcelable. writeToParcel
 * flattens every constructor property into the parcel in a fixed sequence.
 * Creator.createFromParcel rebuilds the object by reading that same sequence back into the
 * constructor's positional arguments. The two methods share no state but depend on each other's
 * order, so adding, removing or reordering a property needs the same change in both places, or
 * every later read is shifted. CREATOR exposes the Creator where the Android framework looks for
 * it when unparceling.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * As a data class, its generated equals, hashCode, copy and toString cover only the constructor
 * properties listed here.
 */
data class FanLogData(
    var id: Long,
    var idHash: String?,
    var unitId: Int,
    var author: Profile?,
    var contents: String?,
    @Transient var contentsTranslate: String? = "",
    var scheduleId: Int,
    var images: ArrayList<Image>?,
    var displayTime: String?,
    var displayDate: Date?,
    var isAllDay: Boolean,
    var metadata: String?,
    var likeCount: Int,
    var commentCount: Int,
    var myLikeState: Int,
    var keepType: Int?,
    var regTime: String?,
    var regDate: Date?,
    var isHot: Boolean,
    var ogImage: Image?,
    var accessLevel: Int,
    var displayTimeDetail: String?,
    var type: Int,
    var scheduleData: ScheduleData?,
    var coverDate: Date?,
    var followList: ArrayList<Profile>?,

    var challengeNoticeId: Long = 0,
    var artistName: String? = "",
    var isTranslate: Boolean = false,
    var isTranslateSuccess: Boolean = false,
    var translateCode: String? = "",
    var isCoverFanLog: Boolean = false,
    var lang: String? = "",
    var emoji: String? = "",

    var viewType: Int = 0,
    var challenge: FanLogChallenge? = null,
    var questName: String? = null,
    var isFirst: Boolean? = null,
    var isAnimationDone: Boolean = false
) : ArchiveObject(), Parcelable {

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and copy, and
     * writeToParcel never writes it; an instance rebuilt from a parcel always starts with false.
     */
    var isFixedCheck: Boolean = false

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(idHash)
        out.writeInt(unitId)
        out.writeParcelable(author, flags)
        out.writeString(contents)
        // Written and read like any other string, despite the @Transient marker.
        out.writeString(contentsTranslate)
        out.writeInt(scheduleId)
        // nullable values are preceded by a presence flag (0 = null, 1 = present)
        if (images == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The element count follows the presence flag, so a list of two images becomes 1, 2,
            // then the two parcelables. An empty list becomes 1, 0, which reads back as an empty
            // list rather than null.
            out.writeInt(images!!.size)
            images!!.forEach {
                out.writeParcelable(it, flags)
            }
        }
        out.writeString(displayTime)
        // Dates go through Java serialization; writeSerializable and readSerializable accept null,
        // so no presence flag is needed here.
        out.writeSerializable(displayDate)
        out.writeInt(if (isAllDay) 1 else 0)
        out.writeString(metadata)
        out.writeInt(likeCount)
        out.writeInt(commentCount)
        out.writeInt(myLikeState)
        // Same flag scheme as the image list: null writes 0 alone, while 5 writes 1 then 5.
        keepType?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        out.writeString(regTime)
        out.writeSerializable(regDate)
        out.writeInt(if (isHot) 1 else 0)
        out.writeParcelable(ogImage, flags)
        out.writeInt(accessLevel)
        out.writeString(displayTimeDetail)
        out.writeInt(type)
        out.writeParcelable(scheduleData, flags)
        out.writeSerializable(coverDate)

        if (followList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(followList!!.size)
            followList!!.forEach {
                out.writeParcelable(it, flags)
            }
        }
        out.writeLong(challengeNoticeId)
        out.writeString(artistName)
        out.writeInt(if (isTranslate) 1 else 0)
        out.writeInt(if (isTranslateSuccess) 1 else 0)
        out.writeString(translateCode)
        out.writeInt(if (isCoverFanLog) 1 else 0)
        out.writeString(lang)
        out.writeString(emoji)
        out.writeInt(viewType)
        out.writeParcelable(challenge, flags)
        out.writeString(questName)
        // isFirst has three states: null writes 0, true writes 1 then 1, and false writes 1 then
        // 0.
        isFirst?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: run {
            out.writeInt(0)
        }
        out.writeInt(if (isAnimationDone) 1 else 0)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FanLogData> {
        override fun createFromParcel(parcel: Parcel): FanLogData {
            // Arguments must stay in writeToParcel's order. Each nullable list or Int first reads
            // its flag, and only a nonzero flag triggers the reads that follow it. Nested
            // parcelables are loaded with this class's class loader.
            return FanLogData(
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readParcelable(FanLogData::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null
                else List(parcel.readInt()) { parcel.readParcelable<Image>(FanLogData::class.java.classLoader) } as ArrayList<Image>?,
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readInt() != 0,
                parcel.readParcelable(FanLogData::class.java.classLoader),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readParcelable(FanLogData::class.java.classLoader),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null
                else List(parcel.readInt()) { parcel.readParcelable<Profile>(FanLogData::class.java.classLoader) } as ArrayList<Profile>?,
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readParcelable(FanLogData::class.java.classLoader),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * The framework calls this to allocate arrays when unparceling arrays of this type; every
         * slot starts as null.
         */
        override fun newArray(size: Int): Array<FanLogData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FanLogData> = Creator()
    }
}
