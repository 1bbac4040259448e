/*
 * Selectable alarm tab whose type defaults to "all", one of four string constants. When no id is
 * given, the default is a random non-negative Long below Long.MAX_VALUE.
 */
package me.brilelia.blip.model

import kotlin.random.Random

data class AlarmTab(
    var id: Long = Random.nextLong(Long.MAX_VALUE),
    var title: String,
    var type: String = ALARM_TYPE_STRING_ALL,
    var isSelect: Boolean = false
) {
    companion object {
        const val ALARM_TYPE_STRING_ALL = "all"
        const val ALARM_TYPE_STRING_NOTICE = "notice"
        const val ALARM_TYPE_STRING_ARTIST = "artist"
        const val ALARM_TYPE_STRING_ACTIVITY = "activity"
    }
}
