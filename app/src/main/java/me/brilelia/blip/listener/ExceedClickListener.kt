/*
 * Two callbacks that take an Int position and one no-argument callback.
 */
package me.brilelia.blip.listener

interface ExceedClickListener {
    fun exceedItemClick(position: Int)
    fun exceedShareItemClick(position: Int)
    fun exceedItemMoreClick()
}
