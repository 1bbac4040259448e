/*
 * Single callback that receives the position of the tapped item.
 */
package me.brilelia.blip.listener

interface TopicTalkImageAllClickListener {
    fun topicTalkImageAllItemClick(position: Int)
}
