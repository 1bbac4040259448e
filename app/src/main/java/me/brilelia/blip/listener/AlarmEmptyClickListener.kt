/*
 * Single no-argument callback; it is not a fun interface, so a Kotlin lambda cannot implement it.
 */
package me.brilelia.blip.listener

interface AlarmEmptyClickListener {
    fun alarmEmptyItemClick()
}
