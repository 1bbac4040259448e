/*
 * Click and long-click callbacks, both receiving the same Int image position.
 */
package me.brilelia.blip.listener

interface CollectionImageFullClickListener {
    fun collectionImageFullItemClick(position: Int)
    fun collectionImageFullItemLongClick(position: Int)
}
