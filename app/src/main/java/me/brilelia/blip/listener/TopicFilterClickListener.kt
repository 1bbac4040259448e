/*
 * Two callbacks: one takes no arguments, the other carries an Int position.
 */
package me.brilelia.blip.listener

interface TopicFilterClickListener {
    fun topicFilterButtonItemClick()
    fun topicFilterItemClick(position: Int)
}
