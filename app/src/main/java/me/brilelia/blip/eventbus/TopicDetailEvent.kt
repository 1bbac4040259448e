/*
 * Pairs an integer data type with a read-only topic object.
 */
package me.brilelia.blip.eventbus

import me.brilelia.blip.model.TopicObject

class TopicDetailEvent(val dataType: Int, val data : TopicObject)
