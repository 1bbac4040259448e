package me.brilelia.blip.model

/**
 * Which init notice was shown last and when (seconds since the epoch); kept in Hawk under
 * "initNoticeData".
 */
data class InitNoticeData(
    var id: Int = 0,
    var unixTime: Long = 0
)
