/*
 * Single callback that passes the position of the tapped filter item.
 */
package me.brilelia.blip.listener

interface TriviaFilterClickListener {
    fun triviaFilterItemClick(position: Int)
}
