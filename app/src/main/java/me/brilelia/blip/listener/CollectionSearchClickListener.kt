/*
 * Single no-argument callback; not a fun interface, so no lambda can implement it.
 */
package me.brilelia.blip.listener

interface CollectionSearchClickListener {
    fun collectionSearchItemClick()
}
