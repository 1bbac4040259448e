/*
 * One callback receiving a graph selection's Int position.
 */
package me.brilelia.blip.listener

interface MusicRankingGraphSelectClickListener {
    fun selectItemClick(position: Int)
}
