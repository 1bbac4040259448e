/*
 * Two no-argument callbacks; neither receives any row identity.
 */
package me.brilelia.blip.listener

interface MusicRankingTitleClickListener {
    fun musicRankingTitleItemClick()
    fun musicRankingInfoItemClick()
}
