/*
 * Two callbacks: one takes no arguments and one carries an Int position.
 */
package me.brilelia.blip.listener

interface ProfileStateClickListener {
    fun stateSelfItemClick()
    fun stateItemClick(position: Int)
}
