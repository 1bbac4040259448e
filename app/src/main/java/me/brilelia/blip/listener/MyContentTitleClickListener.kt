/*
 * A single callback without arguments; the caller only signals that the event happened.
 */
package me.brilelia.blip.listener

interface MyContentTitleClickListener {
    fun contentTitleItemClick()
}
