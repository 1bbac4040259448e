/*
 * One no-argument callback; the implementer must hold any context it needs.
 */
package me.brilelia.blip.listener

interface MyArchiveTitleClickListener {
    fun archiveTitleItemClick()
}
