/*
 * Two callbacks, each receiving the same kind of Int link position.
 */
package me.brilelia.blip.listener

interface MediaLinkClickListener {
    fun linkItemClick(position: Int)
    fun linkItemMoreClick(position: Int)
}
