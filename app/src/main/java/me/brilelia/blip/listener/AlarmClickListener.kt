/*
 * Two callbacks, each handed an alarm id as a Long rather than a list position.
 */
package me.brilelia.blip.listener

interface AlarmClickListener {
    fun alarmItemClick(alarmId: Long)
    fun alarmTranslateItemClick(alarmId: Long)     // 번역하기 버튼 클릭
}
