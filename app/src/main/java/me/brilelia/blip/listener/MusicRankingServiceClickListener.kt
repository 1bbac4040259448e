/*
 * One callback receiving a service row's Int position.
 */
package me.brilelia.blip.listener

interface MusicRankingServiceClickListener {
    fun serviceItemClick(position: Int)
}
