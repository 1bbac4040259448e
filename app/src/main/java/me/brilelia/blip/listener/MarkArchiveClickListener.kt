/*
 * One callback receiving the page as a String.
 */
package me.brilelia.blip.listener

interface MarkArchiveClickListener {
    fun markArchiveItemClick(page: String)
}
