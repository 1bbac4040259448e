/*
 * A single no-argument callback, so the implementer owns all context for the action.
 */
package me.brilelia.blip.listener

interface MyCollectionEmptyClickListener {
    fun collectionEmptyWriteItemClick()
}
