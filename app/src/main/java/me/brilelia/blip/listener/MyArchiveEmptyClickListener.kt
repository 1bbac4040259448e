/*
 * Single no-argument callback; no item identity is passed.
 */
package me.brilelia.blip.listener

interface MyArchiveEmptyClickListener {
    fun archiveEmptyWriteItemClick()
}
