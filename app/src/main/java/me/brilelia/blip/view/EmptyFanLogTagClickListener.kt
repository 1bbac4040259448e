/*
 * Implements the fan log tag click listener so that item clicks do nothing.
 */
package me.brilelia.blip.view

import me.brilelia.blip.listener.FanLogTagClickListener

internal class EmptyFanLogTagClickListener: FanLogTagClickListener {
    override fun fanLogTagItemClick(position: Int) { }
}
