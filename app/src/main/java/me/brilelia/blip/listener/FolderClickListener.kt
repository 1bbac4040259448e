/*
 * One callback receiving a folder's Int position.
 */
package me.brilelia.blip.listener

interface FolderClickListener {
    fun folderItemClick(position: Int)
}
