/*
 * One callback receiving a type row's Int position.
 */
package me.brilelia.blip.listener

interface CollectionTypeClickListener {
    fun collectionTypeItemClick(position: Int)
}
