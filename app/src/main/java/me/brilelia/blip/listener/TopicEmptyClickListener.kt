/*
 * A single parameterless callback; implementers handle it from their own state.
 */
package me.brilelia.blip.listener

interface TopicEmptyClickListener {
    fun topicEmptyItemClick()
}
