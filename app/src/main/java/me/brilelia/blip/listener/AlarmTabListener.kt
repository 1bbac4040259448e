/*
 * One callback receiving the selected tab as a String type value.
 */
package me.brilelia.blip.listener

interface AlarmTabListener {
    fun tabClick(type: String)
}
