/*
 * Holds one schedule entry's identifiers, display strings, dates, member and artist lists,
 * optional attached lists and like state, and lets Android carry it between components as a
 * Parcelable. writeToParcel writes every property in a fixed order, and the Parcel constructor
 * reads them back in that same order, which CREATOR calls when a parcel is unpacked. Lists are
 * written as a count followed by that many entries. The nullable lists also get a presence flag
 * written before the count.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ScheduleData(
    var scheduleId: Long,
    var idHash: String?,
    var typeId: Int,
    var title: String,
    @Transient
    var titleTranslate: String? = "",
    var message: String? = "",
    var isAllday: Boolean,
    var isEndTimeHidden: Boolean,
    var startTime: String,
    var startTimeDashboard: String? = "",
    var startAndEndTime: String? = "",
    var startAndEndTimeDetail: String? = "",
    var endTime: String,
    var startDate: Date,
    var endDate: Date,
    var members: ArrayList<Member>,
    var membersString: String,
    var extField: ScheduleExtField? = null,
    var contents: ArrayList<ContentMediaData>? = null,
    var todayType: Int,
    var artistIdList: ArrayList<Int> = arrayListOf(),
    var fanLogs: ArrayList<FanLogData>? = null,
    var fanLogCount: Int = 0,
    var fanLogAuthorList: ArrayList<Profile>? = null,
    var findImageFirstPosition: Int = -1,
    var thumbnailImage: Image? = null,
    var event: VoteData? = null,
    var likeCount: Int = -1,
    var myLikeState: Int = -1,
) : ArchiveObject(), Parcelable {

    /**
     * Each read must match the type and position of the matching write in writeToParcel. Adding,
     * removing or reordering a property therefore means changing both methods the same way, or
     * every later value is read from the wrong bytes. The !! reads require that the non-null
     * strings and the list entries were actually written.
     */
    constructor(parcel: Parcel) : this(
        scheduleId = parcel.readLong(),
        idHash = parcel.readString(),
        typeId = parcel.readInt(),
        title = parcel.readString()!!,
        titleTranslate = parcel.readString(),
        message = parcel.readString(),
        isAllday = parcel.readInt() != 0,
        isEndTimeHidden = parcel.readInt() != 0,
        startTime = parcel.readString()!!,
        startTimeDashboard = parcel.readString(),
        startAndEndTime = parcel.readString(),
        startAndEndTimeDetail = parcel.readString(),
        endTime = parcel.readString()!!,
        startDate = parcel.readSerializable() as Date,
        endDate = parcel.readSerializable() as Date,
        members = parcel.readInt().let { size ->
            ArrayList<Member>(size).also { list ->
                repeat(size) { list.add(parcel.readParcelable(ScheduleData::class.java.classLoader)!!) }
            }
        },
        membersString = parcel.readString()!!,
        extField = parcel.readParcelable(ScheduleData::class.java.classLoader),
        contents = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<ContentMediaData>(size).also { list ->
                repeat(size) { list.add(parcel.readParcelable(ScheduleData::class.java.classLoader)!!) }
            }
        },
        todayType = parcel.readInt(),
        artistIdList = parcel.readInt().let { size ->
            ArrayList<Int>(size).also { list ->
                repeat(size) { list.add(parcel.readInt()) }
            }
        },
        fanLogs = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<FanLogData>(size).also { list ->
                repeat(size) { list.add(parcel.readParcelable(ScheduleData::class.java.classLoader)!!) }
            }
        },
        fanLogCount = parcel.readInt(),
        fanLogAuthorList = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<Profile>(size).also { list ->
                repeat(size) { list.add(parcel.readParcelable(ScheduleData::class.java.classLoader)!!) }
            }
        },
        findImageFirstPosition = parcel.readInt(),
        thumbnailImage = parcel.readParcelable(ScheduleData::class.java.classLoader),
        event = parcel.readParcelable(ScheduleData::class.java.classLoader),
        likeCount = parcel.readInt(),
        myLikeState = parcel.readInt(),
    )

    /**
     * Writes in the exact order the Parcel constructor reads. Booleans go out as 1 or 0, and the
     * two dates go through writeSerializable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(scheduleId)
        parcel.writeString(idHash)
        parcel.writeInt(typeId)
        parcel.writeString(title)
        parcel.writeString(titleTranslate)
        parcel.writeString(message)
        parcel.writeInt(if (isAllday) 1 else 0)
        parcel.writeInt(if (isEndTimeHidden) 1 else 0)
        parcel.writeString(startTime)
        parcel.writeString(startTimeDashboard)
        parcel.writeString(startAndEndTime)
        parcel.writeString(startAndEndTimeDetail)
        parcel.writeString(endTime)
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(endDate)
        // members always writes its size, so an empty list writes just 0 and the reader builds an
        // empty list.
        parcel.writeInt(members.size)
        members.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeString(membersString)
        parcel.writeParcelable(extField, flags)
        // A null list writes only 0. A list of two items writes 1, then 2, then two parcelables.
        // An empty non-null list writes 1 then 0, so it comes back empty rather than null.
        if (contents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contents!!.size)
            contents!!.forEach { parcel.writeParcelable(it, flags) }
        }
        parcel.writeInt(todayType)
        parcel.writeInt(artistIdList.size)
        artistIdList.forEach { parcel.writeInt(it) }
        if (fanLogs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fanLogs!!.size)
            fanLogs!!.forEach { parcel.writeParcelable(it, flags) }
        }
        parcel.writeInt(fanLogCount)
        if (fanLogAuthorList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fanLogAuthorList!!.size)
            fanLogAuthorList!!.forEach { parcel.writeParcelable(it, flags) }
        }
        parcel.writeInt(findImageFirstPosition)
        parcel.writeParcelable(thumbnailImage, flags)
        parcel.writeParcelable(event, flags)
        parcel.writeInt(likeCount)
        parcel.writeInt(myLikeState)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScheduleData> {
            override fun createFromParcel(parcel: Parcel) = ScheduleData(parcel)
            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<ScheduleData>(size)
        }
    }
}
