/*
 * Two callbacks, each keyed by a Long history id, not a position.
 */
package me.brilelia.blip.listener

interface MediaLinkHistoryClickListener {
    fun historyItemClick(id: Long)
    fun historyDeleteItemClick(id: Long)
}
