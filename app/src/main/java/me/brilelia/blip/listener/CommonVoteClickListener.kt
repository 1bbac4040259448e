/*
 * One callback with a Long track id and its Boolean check state.
 */
package me.brilelia.blip.listener

interface CommonVoteClickListener {
    fun commonVoteTrackItemClick(id: Long, isCheck: Boolean)
}
