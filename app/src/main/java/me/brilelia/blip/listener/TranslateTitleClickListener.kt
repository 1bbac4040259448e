/*
 * Single callback that passes a position when translate is triggered.
 */
package me.brilelia.blip.listener

interface TranslateTitleClickListener {
    fun translateClick(position: Int)
}
