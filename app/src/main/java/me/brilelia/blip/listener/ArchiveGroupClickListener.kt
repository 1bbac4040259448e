/*
 * One callback receiving a group row position as an Int.
 */
package me.brilelia.blip.listener

interface ArchiveGroupClickListener {
    fun archiveGroupItemClick(position: Int)
}
