/*
 * One callback receiving an image position as an Int.
 */
package me.brilelia.blip.listener

interface CollectionImageAllClickListener {
    fun collectionImageAllItemClick(position: Int)
}
