/*
 * Single no-argument callback; no position or id is passed in.
 */
package me.brilelia.blip.listener

interface CollectionEmptyClickListener {
    fun collectionEmptyItemClick()
}
