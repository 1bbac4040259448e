/*
 * One callback receiving a ranking row's Int position.
 */
package me.brilelia.blip.listener

interface MusicRankingClickListener {
    fun musicRankingItemClick(position: Int)
}
