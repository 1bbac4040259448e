/*
 * One callback receiving a filter row's Int position.
 */
package me.brilelia.blip.listener

interface CollectionFilterClickListener {
    fun collectionFilterItemClick(position: Int)
}
