/*
 * Three callbacks; only the item click receives a Long content id.
 */
package me.brilelia.blip.listener

interface FanLogContentClickListener {
    fun fanLogContentItemClick(contentId: Long)
    fun fanLogContentMoreItemClick()
    fun fanLogContentWriteItemClick()
}
