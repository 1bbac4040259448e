/*
 * Holds the data for writing a fan log entry and flattens it into an Android Parcel so it can be
 * passed between components. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor reads them back in that same order, so the two must always change together. Each
 * nullable field is preceded by a 0/1 presence flag, and the image list is preceded by its size.
 * Nested ScheduleImage values use their own parcel code.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class FanLogWriteReq(
    var contents: String,
    var images: ArrayList<ScheduleImage>,
    var scheduleId: Long?,
    var metadata: String,
    var isAllDay: Boolean,
    var displayTime: String,
    var ogImage: String = "",
    var keepType: Int? = null,
    var accessLevel: Int = 0,
    var userQuestId: Int? = null,
    var emoji: String = "",
    var calendarViewImage: ScheduleImage? = null,
    var viewType: Int = 0
) : Parcelable {
    /**
     * Arguments are evaluated left to right, so each read consumes exactly what writeToParcel
     * wrote at that position; for example, a null scheduleId leaves only a 0 flag, and readLong is
     * skipped.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        arrayListOf<ScheduleImage>().apply {
            // The count comes from writeToParcel, so a count of 0 gives an empty list.
            val size = parcel.readInt()
            for(i in 0 until size) {
                this.add(ScheduleImage.CREATOR.createFromParcel(parcel))
            }
        },
        if(parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        if(parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        if(parcel.readInt() == 0) null else ScheduleImage.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
    )

    /**
     * The flags are passed on unchanged to the nested ScheduleImage writes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(contents)
            writeInt(images.size)
            images.forEach {
                it.writeToParcel(this, flags)
            }
            // A flag of 0 means null and nothing follows it; a scheduleId of 42 writes 1 and then
            // 42.
            if(scheduleId == null) {
                writeInt(0)
            }
            else {
                writeInt(1)
                writeLong(scheduleId!!)
            }
            writeString(metadata)
            // The Boolean is stored as an int, and the reader treats any nonzero value as true.
            writeInt(if(isAllDay) 1 else 0)
            writeString(displayTime)
            writeString(ogImage)

            if(keepType == null) {
                writeInt(0)
            }
            else {
                writeInt(1)
                writeInt(keepType!!)
            }

            writeInt(accessLevel)

            if(userQuestId == null) {
                writeInt(0)
            }
            else {
                writeInt(1)
                writeInt(userQuestId!!)
            }

            writeString(emoji)

            if(calendarViewImage == null) {
                writeInt(0)
            }
            else {
                writeInt(1)
                // The image is written inline after its flag and read back through
                // ScheduleImage.CREATOR.
                calendarViewImage!!.writeToParcel(parcel, flags)
            }

            writeInt(viewType)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FanLogWriteReq> {
            override fun createFromParcel(parcel: Parcel): FanLogWriteReq {
                return FanLogWriteReq(parcel)
            }

            override fun newArray(size: Int): Array<FanLogWriteReq?> {
                return arrayOfNulls(size)
            }
        }

        val EMOJI_VERY_HAPPY = "veryHappy"
        val EMOJI_HAPPY = "happy"
        val EMOJI_NORMAL = "normal"
        val EMOJI_SAD = "sad"
        val EMOJI_VERY_SAD = "verySad"

        /**
         * The viewType default of 0 matches this DEFAULT value.
         */
        const val FANLOG_WRITE_CALENDAR_VIEW_TYPE_DEFAULT = 0
        const val FANLOG_WRITE_CALENDAR_VIEW_TYPE_WEEKLY = 1
        const val FANLOG_WRITE_CALENDAR_VIEW_TYPE_MONTH = 2
    }

}
