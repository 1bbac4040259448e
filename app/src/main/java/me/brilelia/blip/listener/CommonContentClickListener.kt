/*
 * One callback receiving a content item's Long id, not a position.
 */
package me.brilelia.blip.listener

interface CommonContentClickListener {
    fun commonContentItemClick(id: Long)
}
