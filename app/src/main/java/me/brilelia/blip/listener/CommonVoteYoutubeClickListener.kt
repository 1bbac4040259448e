/*
 * Two callbacks keyed by a Long id; only the first adds a check state.
 */
package me.brilelia.blip.listener

interface CommonVoteYoutubeClickListener {
    fun commonVoteYoutubeItemClick(id: Long, isCheck: Boolean)

    fun commonVoteYoutubeScheduleItemClick(id: Long)
}
