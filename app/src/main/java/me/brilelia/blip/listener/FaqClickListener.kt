/*
 * One callback receiving an FAQ row's Int position.
 */
package me.brilelia.blip.listener

interface FaqClickListener {
    fun faqItemClick(position: Int)
}
