/*
 * Groups a description, selected media, optional schedule data and a millisecond time into one
 * value that @Parcelize makes Parcelable.
 */
package me.brilelia.blip.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FanLogTemporary(
    var description: String,
    var selectImageFanLogList: ArrayList<Media>,
    var scheduleData: ScheduleData?,
    var timeInMillis: Long,
    var emoji: String? = "",
    var viewType: Int? = 0
):Parcelable
