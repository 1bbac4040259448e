/*
 * Groups one month's fan log entries, with lastCallTime defaulting to zero.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class FanLogMonthHistory(
    var month: String,
    var lastCallTime: Long = 0,
    var dataList: ArrayList<FanLogData> = arrayListOf(),
)
