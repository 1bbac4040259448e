/*
 * One callback receiving an FAQ group's Int position.
 */
package me.brilelia.blip.listener

interface FaqGroupClickListener {
    fun faqGroupItemClick(position: Int)
}
