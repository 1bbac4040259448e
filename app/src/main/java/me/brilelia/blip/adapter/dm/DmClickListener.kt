/*
 * Callbacks for a tap and a long press on a chat room.
 */
package me.brilelia.blip.adapter.dm

import me.brilelia.blip.model.ChatRoom

interface DmClickListener {
    fun dmClick(dm: ChatRoom)
    fun dmLongClick(dm: ChatRoom)
}
