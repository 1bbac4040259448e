/*
 * One callback receiving a link row's Int position.
 */
package me.brilelia.blip.listener

interface LinkClickListener {
    fun linkItemClick(position: Int)
}
