/*
 * One callback receiving the title row's Int position.
 */
package me.brilelia.blip.listener

interface CommonVoteTitleClickListener {
    fun commonVoteTitleInfoClick(position: Int)
}
