/*
 * One callback taking an Int position and a Boolean isCommon flag.
 */
package me.brilelia.blip.listener

interface AlarmSettingClickListener {
    fun settingItemClick(position: Int, isCommon: Boolean)
}
