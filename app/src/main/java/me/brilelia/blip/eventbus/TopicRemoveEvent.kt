/*
 * Holds a mutable topic id and unit id, neither checked for range.
 */
package me.brilelia.blip.eventbus

class TopicRemoveEvent(var topicId: Long, var unitId: Int)
