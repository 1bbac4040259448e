/*
 * Pairs a filter type and name with a mutable checked flag.
 */
package me.brilelia.blip.model

data class TopicFilter(var type: Int, var name: String, var isCheck: Boolean)
