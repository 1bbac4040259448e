/*
 * Single callback that passes the position of the tapped type item.
 */
package me.brilelia.blip.listener

interface TriviaTypeClickListener {
    fun triviaTypeItemClick(position: Int)
}
