/*
 * Pairs an optional title with a non-null list of FanLogData entries.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class TodayFanLog(
    var title: String?,
    var fanLogList: ArrayList<FanLogData>
)
