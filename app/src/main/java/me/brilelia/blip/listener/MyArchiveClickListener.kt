/*
 * One callback with a Long content id, a type String and a where String.
 */
package me.brilelia.blip.listener

interface MyArchiveClickListener {
    fun archiveItemClick(contentId: Long, type: String, where: String)
}
