/*
 * Three callbacks, each receiving an Int image position within a folder.
 */
package me.brilelia.blip.listener

interface FolderImageClickListener {
    fun folderImageItemClick(position: Int)
    fun folderImageItemSelectClick(position: Int)
    fun folderImageEditItemClick(position: Int)
}
